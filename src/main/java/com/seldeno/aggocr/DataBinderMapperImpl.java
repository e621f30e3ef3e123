/*
 * Maps Android layout resource ids and view tags to the binding classes for this program's
 * layouts, so the data binding runtime can build a binding for an inflated view. A layout id first
 * goes through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a small local constant.
 * getDataBinder switches on that constant, checks the view's tag against the single expected
 * string for that layout, and constructs the matching binding class. getLayoutId goes the other
 * way, from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString turns
 * binding variable ids into names through InnerBrLookup. All tables are static, filled once in
 * static initializers and afterwards only read, while collectDependencies hands out three further
 * mappers from other packages.
 */
package com.seldeno.aggocr;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.aggocr.databinding.ActivityAreaResultBindingImpl;
import com.seldeno.aggocr.databinding.ActivityCameraBindingImpl;
import com.seldeno.aggocr.databinding.ActivityCountTypeSelectBindingImpl;
import com.seldeno.aggocr.databinding.ActivityDocCountDetailBindingImpl;
import com.seldeno.aggocr.databinding.ActivityDocManagerDetailBindingImpl;
import com.seldeno.aggocr.databinding.ActivityDocManagerTextBindingImpl;
import com.seldeno.aggocr.databinding.ActivityDocPlantDetailBindingImpl;
import com.seldeno.aggocr.databinding.ActivityFeedbackBindingImpl;
import com.seldeno.aggocr.databinding.ActivityFeedbackHistoryBindingImpl;
import com.seldeno.aggocr.databinding.ActivityHeightResultBindingImpl;
import com.seldeno.aggocr.databinding.ActivityIdCardCropBindingImpl;
import com.seldeno.aggocr.databinding.ActivityMainBindingImpl;
import com.seldeno.aggocr.databinding.ActivityMediaSeletorBindingImpl;
import com.seldeno.aggocr.databinding.ActivityMessureAreaCameraBindingImpl;
import com.seldeno.aggocr.databinding.ActivityMessureAreaCutBindingImpl;
import com.seldeno.aggocr.databinding.ActivityMessureHeightBindingImpl;
import com.seldeno.aggocr.databinding.ActivityPicsEditBindingImpl;
import com.seldeno.aggocr.databinding.ActivityPicsEditSingleBindingImpl;
import com.seldeno.aggocr.databinding.ActivityScanIdCardBindingImpl;
import com.seldeno.aggocr.databinding.ActivityScanIdCardResultBindingImpl;
import com.seldeno.aggocr.databinding.ActivitySplashBindingImpl;
import com.seldeno.aggocr.databinding.ActivitySplashGuideBindingImpl;
import com.seldeno.aggocr.databinding.ActivityUserInfoBindingImpl;
import com.seldeno.aggocr.databinding.ActivityVipPackageBindingImpl;
import com.seldeno.aggocr.databinding.ActivityWebBindingImpl;
import com.seldeno.aggocr.databinding.DialogAutoAgreementBindingImpl;
import com.seldeno.aggocr.databinding.DialogConfirmBindingImpl;
import com.seldeno.aggocr.databinding.DialogConfirmationBindingImpl;
import com.seldeno.aggocr.databinding.DialogEditTextBindingImpl;
import com.seldeno.aggocr.databinding.DialogHeightResultErrorBindingImpl;
import com.seldeno.aggocr.databinding.DialogInputHeightBindingImpl;
import com.seldeno.aggocr.databinding.DialogLoginAgreementBindingImpl;
import com.seldeno.aggocr.databinding.DialogLoginBindingImpl;
import com.seldeno.aggocr.databinding.DialogMessureLineWidthBindingImpl;
import com.seldeno.aggocr.databinding.DialogMessureTutorialBindingImpl;
import com.seldeno.aggocr.databinding.DialogPermissionBindingImpl;
import com.seldeno.aggocr.databinding.DialogPrivacyBindingImpl;
import com.seldeno.aggocr.databinding.DialogProgressBindingImpl;
import com.seldeno.aggocr.databinding.DialogShareFileBindingImpl;
import com.seldeno.aggocr.databinding.DialogVipRetainBindingImpl;
import com.seldeno.aggocr.databinding.FragmentBaiduNewsBindingImpl;
import com.seldeno.aggocr.databinding.FragmentBaiduNewsTabsBindingImpl;
import com.seldeno.aggocr.databinding.FragmentDocManagerBindingImpl;
import com.seldeno.aggocr.databinding.FragmentHomeBindingImpl;
import com.seldeno.aggocr.databinding.FragmentUserBindingImpl;
import com.seldeno.aggocr.databinding.IncludeMainTopBindingImpl;
import com.seldeno.aggocr.databinding.ItemDocManagerBindingImpl;
import com.seldeno.aggocr.databinding.LayoutDocManagerDetailBottomBindingImpl;
import com.seldeno.aggocr.databinding.LayoutDocManagerDetailCheckBottomBindingImpl;
import com.seldeno.aggocr.databinding.LayoutDocPicsDetailTitleSelectBindingImpl;
import com.seldeno.aggocr.databinding.LayoutPicsBottomBindingImpl;
import com.seldeno.aggocr.databinding.LayoutPicsCropBottomBindingImpl;
import com.seldeno.aggocr.databinding.LayoutPicsEditToTextBottomSheetBindingImpl;
import com.seldeno.aggocr.databinding.LayoutPicsFilterBottomBindingImpl;
import com.seldeno.aggocr.databinding.ViewCameraTitleBindingImpl;
import com.seldeno.quickocr.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here must appear in four places that agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder with its tag string, and an
 * entry in InnerLayoutIdLookup with the same tag string. Without the put, getDataBinder returns
 * null for that layout. If the tag string differs between the switch and InnerLayoutIdLookup, the
 * forward and reverse lookups disagree about the layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder reads 0 as "not one of these layouts", so a constant equal to 0 would make its
   * layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYAREARESULT = 1;

  private static final int LAYOUT_ACTIVITYCAMERA = 2;

  private static final int LAYOUT_ACTIVITYCOUNTTYPESELECT = 3;

  private static final int LAYOUT_ACTIVITYDOCCOUNTDETAIL = 4;

  private static final int LAYOUT_ACTIVITYDOCMANAGERDETAIL = 5;

  private static final int LAYOUT_ACTIVITYDOCMANAGERTEXT = 6;

  private static final int LAYOUT_ACTIVITYDOCPLANTDETAIL = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACKHISTORY = 9;

  private static final int LAYOUT_ACTIVITYHEIGHTRESULT = 10;

  private static final int LAYOUT_ACTIVITYIDCARDCROP = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYMEDIASELETOR = 13;

  private static final int LAYOUT_ACTIVITYMESSUREAREACAMERA = 14;

  private static final int LAYOUT_ACTIVITYMESSUREAREACUT = 15;

  private static final int LAYOUT_ACTIVITYMESSUREHEIGHT = 16;

  private static final int LAYOUT_ACTIVITYPICSEDIT = 17;

  private static final int LAYOUT_ACTIVITYPICSEDITSINGLE = 18;

  private static final int LAYOUT_ACTIVITYSCANIDCARD = 19;

  private static final int LAYOUT_ACTIVITYSCANIDCARDRESULT = 20;

  private static final int LAYOUT_ACTIVITYSPLASH = 21;

  private static final int LAYOUT_ACTIVITYSPLASHGUIDE = 22;

  private static final int LAYOUT_ACTIVITYUSERINFO = 23;

  private static final int LAYOUT_ACTIVITYVIPPACKAGE = 24;

  private static final int LAYOUT_ACTIVITYWEB = 25;

  /**
   * The numbering runs without gaps from 1 to 55. The code needs only that each value is unique
   * and above 0, because the values serve only as values of INTERNAL_LAYOUT_ID_LOOKUP and as
   * labels of the switch in getDataBinder.
   */
  private static final int LAYOUT_DIALOGAUTOAGREEMENT = 26;

  private static final int LAYOUT_DIALOGCONFIRM = 27;

  private static final int LAYOUT_DIALOGCONFIRMATION = 28;

  private static final int LAYOUT_DIALOGEDITTEXT = 29;

  private static final int LAYOUT_DIALOGHEIGHTRESULTERROR = 30;

  private static final int LAYOUT_DIALOGINPUTHEIGHT = 31;

  private static final int LAYOUT_DIALOGLOGIN = 32;

  private static final int LAYOUT_DIALOGLOGINAGREEMENT = 33;

  private static final int LAYOUT_DIALOGMESSURELINEWIDTH = 34;

  private static final int LAYOUT_DIALOGMESSURETUTORIAL = 35;

  private static final int LAYOUT_DIALOGPERMISSION = 36;

  private static final int LAYOUT_DIALOGPRIVACY = 37;

  private static final int LAYOUT_DIALOGPROGRESS = 38;

  private static final int LAYOUT_DIALOGSHAREFILE = 39;

  private static final int LAYOUT_DIALOGVIPRETAIN = 40;

  private static final int LAYOUT_FRAGMENTBAIDUNEWS = 41;

  private static final int LAYOUT_FRAGMENTBAIDUNEWSTABS = 42;

  private static final int LAYOUT_FRAGMENTDOCMANAGER = 43;

  private static final int LAYOUT_FRAGMENTHOME = 44;

  private static final int LAYOUT_FRAGMENTUSER = 45;

  /**
   * The include_, item_, layout_ and view_ entries from here on are bound exactly like full
   * screens. A view gets a binding only when its layoutId is in the table and its tag matches the
   * string checked in getDataBinder.
   */
  private static final int LAYOUT_INCLUDEMAINTOP = 46;

  private static final int LAYOUT_ITEMDOCMANAGER = 47;

  private static final int LAYOUT_LAYOUTDOCMANAGERDETAILBOTTOM = 48;

  private static final int LAYOUT_LAYOUTDOCMANAGERDETAILCHECKBOTTOM = 49;

  private static final int LAYOUT_LAYOUTDOCPICSDETAILTITLESELECT = 50;

  private static final int LAYOUT_LAYOUTPICSBOTTOM = 51;

  private static final int LAYOUT_LAYOUTPICSCROPBOTTOM = 52;

  private static final int LAYOUT_LAYOUTPICSEDITTOTEXTBOTTOMSHEET = 53;

  private static final int LAYOUT_LAYOUTPICSFILTERBOTTOM = 54;

  /**
   * The highest constant, 55, equals the number of layouts and the initial capacity given to both
   * lookup collections. A new layout would take 56; both collections grow on their own if their
   * capacities are left as they are.
   */
  private static final int LAYOUT_VIEWCAMERATITLE = 55;

  /**
   * Public and mutable, but filled only in the static block below. It maps an R.layout resource id
   * to one of the LAYOUT_ constants, and get returns 0 for an id with no entry.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // The keys are resource ids from com.seldeno.quickocr.R, not from this class's package. A layout
    // added here must come from that same R class, or the key will not match the layoutId passed
    // in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area_result, LAYOUT_ACTIVITYAREARESULT);
    // The order of the puts does not matter, since SparseIntArray keeps its keys sorted by
    // resource id. Each resource id must appear only once, because a second put with the same key
    // replaces the first mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_count_type_select, LAYOUT_ACTIVITYCOUNTTYPESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_count_detail, LAYOUT_ACTIVITYDOCCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_manager_detail, LAYOUT_ACTIVITYDOCMANAGERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_manager_text, LAYOUT_ACTIVITYDOCMANAGERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_plant_detail, LAYOUT_ACTIVITYDOCPLANTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_history, LAYOUT_ACTIVITYFEEDBACKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_height_result, LAYOUT_ACTIVITYHEIGHTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_id_card_crop, LAYOUT_ACTIVITYIDCARDCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_seletor, LAYOUT_ACTIVITYMEDIASELETOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_messure_area_camera, LAYOUT_ACTIVITYMESSUREAREACAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_messure_area_cut, LAYOUT_ACTIVITYMESSUREAREACUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_messure_height, LAYOUT_ACTIVITYMESSUREHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pics_edit, LAYOUT_ACTIVITYPICSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pics_edit_single, LAYOUT_ACTIVITYPICSEDITSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_id_card, LAYOUT_ACTIVITYSCANIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_id_card_result, LAYOUT_ACTIVITYSCANIDCARDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_guide, LAYOUT_ACTIVITYSPLASHGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_package, LAYOUT_ACTIVITYVIPPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auto_agreement, LAYOUT_DIALOGAUTOAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirmation, LAYOUT_DIALOGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_text, LAYOUT_DIALOGEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_height_result_error, LAYOUT_DIALOGHEIGHTRESULTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_height, LAYOUT_DIALOGINPUTHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_agreement, LAYOUT_DIALOGLOGINAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_messure_line_width, LAYOUT_DIALOGMESSURELINEWIDTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_messure_tutorial, LAYOUT_DIALOGMESSURETUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_file, LAYOUT_DIALOGSHAREFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_retain, LAYOUT_DIALOGVIPRETAIN);
    // Each put pairs one layout resource with its constant. A layout that has a case in the switch
    // but no put here is never reached, and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_baidu_news, LAYOUT_FRAGMENTBAIDUNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_baidu_news_tabs, LAYOUT_FRAGMENTBAIDUNEWSTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_manager, LAYOUT_FRAGMENTDOCMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_main_top, LAYOUT_INCLUDEMAINTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_doc_manager, LAYOUT_ITEMDOCMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_doc_manager_detail_bottom, LAYOUT_LAYOUTDOCMANAGERDETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_doc_manager_detail_check_bottom, LAYOUT_LAYOUTDOCMANAGERDETAILCHECKBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_doc_pics_detail_title_select, LAYOUT_LAYOUTDOCPICSDETAILTITLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pics_bottom, LAYOUT_LAYOUTPICSBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pics_crop_bottom, LAYOUT_LAYOUTPICSCROPBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pics_edit_to_text_bottom_sheet, LAYOUT_LAYOUTPICSEDITTOTEXTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pics_filter_bottom, LAYOUT_LAYOUTPICSFILTERBOTTOM);
    // Last entry, making 55 puts in all, one per LAYOUT_ constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_camera_title, LAYOUT_VIEWCAMERATITLE);
  }

  /**
   * Builds the binding for a single root view. It turns layoutId into a local constant and returns
   * null if that is 0; otherwise it requires a non-null tag and builds the binding whose expected
   * tag equals it. For example, R.layout.activity_camera gives 2 and selects the
   * LAYOUT_ACTIVITYCAMERA case. A view tagged "layout/activity_camera_0" then yields new
   * ActivityCameraBindingImpl(view, component).
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another R class, or any id not put above, finds no key and yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids without an entry skip straight to the final return null without touching the view. A
    // view whose layout belongs elsewhere is therefore never checked for a tag here.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared as an Object. A tag that is not a String fails every
      // equals test and reaches the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout id on an untagged view is a hard error, not a miss: the caller gets an
        // exception rather than null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: one equals test against that layout's tag string, a
      // constructor call on a match, and otherwise an IllegalArgumentException naming the layout
      // and the tag received. No case falls through, since each branch returns or throws.
      switch(localizedLayoutId) {
        // The literal stands on the left of equals, so the comparison itself cannot throw for any
        // tag value. A null tag has already been rejected above.
        case  LAYOUT_ACTIVITYAREARESULT: {
          if ("layout/activity_area_result_0".equals(tag)) {
            return new ActivityAreaResultBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_area_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTTYPESELECT: {
          if ("layout/activity_count_type_select_0".equals(tag)) {
            return new ActivityCountTypeSelectBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_count_type_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCCOUNTDETAIL: {
          if ("layout/activity_doc_count_detail_0".equals(tag)) {
            return new ActivityDocCountDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_doc_count_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCMANAGERDETAIL: {
          if ("layout/activity_doc_manager_detail_0".equals(tag)) {
            return new ActivityDocManagerDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_doc_manager_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCMANAGERTEXT: {
          if ("layout/activity_doc_manager_text_0".equals(tag)) {
            return new ActivityDocManagerTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_doc_manager_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCPLANTDETAIL: {
          if ("layout/activity_doc_plant_detail_0".equals(tag)) {
            return new ActivityDocPlantDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_doc_plant_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKHISTORY: {
          if ("layout/activity_feedback_history_0".equals(tag)) {
            return new ActivityFeedbackHistoryBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEIGHTRESULT: {
          if ("layout/activity_height_result_0".equals(tag)) {
            return new ActivityHeightResultBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_height_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDCARDCROP: {
          if ("layout/activity_id_card_crop_0".equals(tag)) {
            return new ActivityIdCardCropBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_id_card_crop is invalid. Received: " + tag);
        }
        // Suppose layoutId is activity_main but the tag is "layout/activity_camera_0". The call
        // does not fall back to the camera binding; it throws here, because the tag is checked
        // only against the layout chosen by layoutId.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIASELETOR: {
          if ("layout/activity_media_seletor_0".equals(tag)) {
            return new ActivityMediaSeletorBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_media_seletor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSUREAREACAMERA: {
          if ("layout/activity_messure_area_camera_0".equals(tag)) {
            return new ActivityMessureAreaCameraBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_messure_area_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSUREAREACUT: {
          if ("layout/activity_messure_area_cut_0".equals(tag)) {
            return new ActivityMessureAreaCutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_messure_area_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSUREHEIGHT: {
          if ("layout/activity_messure_height_0".equals(tag)) {
            return new ActivityMessureHeightBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_messure_height is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICSEDIT: {
          if ("layout/activity_pics_edit_0".equals(tag)) {
            return new ActivityPicsEditBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_pics_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICSEDITSINGLE: {
          if ("layout/activity_pics_edit_single_0".equals(tag)) {
            return new ActivityPicsEditSingleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_pics_edit_single is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANIDCARD: {
          if ("layout/activity_scan_id_card_0".equals(tag)) {
            return new ActivityScanIdCardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_scan_id_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANIDCARDRESULT: {
          if ("layout/activity_scan_id_card_result_0".equals(tag)) {
            return new ActivityScanIdCardResultBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_scan_id_card_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHGUIDE: {
          if ("layout/activity_splash_guide_0".equals(tag)) {
            return new ActivitySplashGuideBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_splash_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPPACKAGE: {
          if ("layout/activity_vip_package_0".equals(tag)) {
            return new ActivityVipPackageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_vip_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // Dialog layouts follow the same rule as activities. The tag must be "layout/" plus the
        // same layout name plus "_0", or the call throws.
        case  LAYOUT_DIALOGAUTOAGREEMENT: {
          if ("layout/dialog_auto_agreement_0".equals(tag)) {
            return new DialogAutoAgreementBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_auto_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM: {
          if ("layout/dialog_confirm_0".equals(tag)) {
            return new DialogConfirmBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMATION: {
          if ("layout/dialog_confirmation_0".equals(tag)) {
            return new DialogConfirmationBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITTEXT: {
          if ("layout/dialog_edit_text_0".equals(tag)) {
            return new DialogEditTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHEIGHTRESULTERROR: {
          if ("layout/dialog_height_result_error_0".equals(tag)) {
            return new DialogHeightResultErrorBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_height_result_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTHEIGHT: {
          if ("layout/dialog_input_height_0".equals(tag)) {
            return new DialogInputHeightBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_input_height is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        // dialog_login_agreement has its own local id, 33, and its own tag. A view tagged
        // "layout/dialog_login_0" that arrives with this layoutId throws here instead of being
        // bound as the shorter-named layout.
        case  LAYOUT_DIALOGLOGINAGREEMENT: {
          if ("layout/dialog_login_agreement_0".equals(tag)) {
            return new DialogLoginAgreementBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_login_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSURELINEWIDTH: {
          if ("layout/dialog_messure_line_width_0".equals(tag)) {
            return new DialogMessureLineWidthBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_messure_line_width is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSURETUTORIAL: {
          if ("layout/dialog_messure_tutorial_0".equals(tag)) {
            return new DialogMessureTutorialBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_messure_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if ("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY: {
          if ("layout/dialog_privacy_0".equals(tag)) {
            return new DialogPrivacyBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new DialogProgressBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREFILE: {
          if ("layout/dialog_share_file_0".equals(tag)) {
            return new DialogShareFileBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_share_file is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPRETAIN: {
          if ("layout/dialog_vip_retain_0".equals(tag)) {
            return new DialogVipRetainBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_retain is invalid. Received: " + tag);
        }
        // Fragment layouts are resolved the same way. Nothing here depends on whether the view
        // came from an activity, dialog, fragment or list item, only on layoutId and the tag.
        case  LAYOUT_FRAGMENTBAIDUNEWS: {
          if ("layout/fragment_baidu_news_0".equals(tag)) {
            return new FragmentBaiduNewsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_baidu_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBAIDUNEWSTABS: {
          if ("layout/fragment_baidu_news_tabs_0".equals(tag)) {
            return new FragmentBaiduNewsTabsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_baidu_news_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCMANAGER: {
          if ("layout/fragment_doc_manager_0".equals(tag)) {
            return new FragmentDocManagerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_doc_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMAINTOP: {
          if ("layout/include_main_top_0".equals(tag)) {
            return new IncludeMainTopBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_main_top is invalid. Received: " + tag);
        }
        // Each item view passed in must carry its own tag "layout/item_doc_manager_0". An item
        // view without a tag throws at the null check above rather than returning null.
        case  LAYOUT_ITEMDOCMANAGER: {
          if ("layout/item_doc_manager_0".equals(tag)) {
            return new ItemDocManagerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_doc_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDOCMANAGERDETAILBOTTOM: {
          if ("layout/layout_doc_manager_detail_bottom_0".equals(tag)) {
            return new LayoutDocManagerDetailBottomBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_doc_manager_detail_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDOCMANAGERDETAILCHECKBOTTOM: {
          if ("layout/layout_doc_manager_detail_check_bottom_0".equals(tag)) {
            return new LayoutDocManagerDetailCheckBottomBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_doc_manager_detail_check_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDOCPICSDETAILTITLESELECT: {
          if ("layout/layout_doc_pics_detail_title_select_0".equals(tag)) {
            return new LayoutDocPicsDetailTitleSelectBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_doc_pics_detail_title_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICSBOTTOM: {
          if ("layout/layout_pics_bottom_0".equals(tag)) {
            return new LayoutPicsBottomBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_pics_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICSCROPBOTTOM: {
          if ("layout/layout_pics_crop_bottom_0".equals(tag)) {
            return new LayoutPicsCropBottomBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_pics_crop_bottom is invalid. Received: " + tag);
        }
        // This case has the longest tag in the table. The thrown message repeats the layout name,
        // so a mismatch can be traced to this case.
        case  LAYOUT_LAYOUTPICSEDITTOTEXTBOTTOMSHEET: {
          if ("layout/layout_pics_edit_to_text_bottom_sheet_0".equals(tag)) {
            return new LayoutPicsEditToTextBottomSheetBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_pics_edit_to_text_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICSFILTERBOTTOM: {
          if ("layout/layout_pics_filter_bottom_0".equals(tag)) {
            return new LayoutPicsFilterBottomBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_pics_filter_bottom is invalid. Received: " + tag);
        }
        // Last case. A new layout needs its own case here, with a tag string that matches its
        // entry in InnerLayoutIdLookup, or getDataBinder and getLayoutId will disagree about it.
        case  LAYOUT_VIEWCAMERATITLE: {
          if ("layout/view_camera_title_0".equals(tag)) {
            return new ViewCameraTitleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_camera_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP, because every stored
    // local id has a case that returns or throws. Null means this mapper has no binding for the
    // layout.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. A null or empty array returns null. For a
   * known layoutId it requires a tag on views[0] and throws when that tag is null. Every other
   * path, including unknown ids, returns null, since nothing here builds a binding from a views
   * array.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first, so the views[0] access below cannot throw on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; no other element of views is inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whether or not layoutId was known.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: takes a tag string and returns the R.layout resource
   * id it belongs to, or 0 when the tag is null or unknown. For example, "layout/dialog_login_0"
   * returns R.layout.dialog_login, while "layout/dialog_login_1" returns 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // No null key is ever stored, so a null tag would simply miss the lookup. The early return
    // gives 0 directly and skips the lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing entry is turned into
    // 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Only ids 0 and 1 are stored,
   * and SparseArray.get returns null for any other id. For example, 2 gives null, which is passed
   * straight back to the caller.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one fresh instance each of three mappers from other
   * packages; this class keeps no reference to them. The initial capacity of 3 matches the number
   * of entries added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each call constructs new mapper instances instead of sharing existing ones, so callers may
    // keep or change the returned list freely.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.seldeno.lib_base.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names for convertBrIdToString. It holds exactly two
   * entries, matching its initial capacity of 2.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Key 0 holds the data binding library's catch-all variable name "_all".
      sKeys.put(0, "_all");
      // Key 1 is the only named variable. Any other variable id converts to null in
      // convertBrIdToString unless it gets an entry here.
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Maps each tag string to its R.layout resource id for getLayoutId. Each key must match the
   * literal in getDataBinder exactly, since both places compare whole strings.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Public and mutable, but written only by the static block below. The capacity of 55 is only a
     * starting size, so adding a 56th entry still works.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Each key is "layout/" plus the layout name plus "_0". It is the same string that
      // getDataBinder expects as the tag of a view with that layout.
      sKeys.put("layout/activity_area_result_0", R.layout.activity_area_result);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_count_type_select_0", R.layout.activity_count_type_select);
      sKeys.put("layout/activity_doc_count_detail_0", R.layout.activity_doc_count_detail);
      sKeys.put("layout/activity_doc_manager_detail_0", R.layout.activity_doc_manager_detail);
      sKeys.put("layout/activity_doc_manager_text_0", R.layout.activity_doc_manager_text);
      sKeys.put("layout/activity_doc_plant_detail_0", R.layout.activity_doc_plant_detail);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_feedback_history_0", R.layout.activity_feedback_history);
      sKeys.put("layout/activity_height_result_0", R.layout.activity_height_result);
      sKeys.put("layout/activity_id_card_crop_0", R.layout.activity_id_card_crop);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_media_seletor_0", R.layout.activity_media_seletor);
      sKeys.put("layout/activity_messure_area_camera_0", R.layout.activity_messure_area_camera);
      sKeys.put("layout/activity_messure_area_cut_0", R.layout.activity_messure_area_cut);
      sKeys.put("layout/activity_messure_height_0", R.layout.activity_messure_height);
      sKeys.put("layout/activity_pics_edit_0", R.layout.activity_pics_edit);
      sKeys.put("layout/activity_pics_edit_single_0", R.layout.activity_pics_edit_single);
      sKeys.put("layout/activity_scan_id_card_0", R.layout.activity_scan_id_card);
      sKeys.put("layout/activity_scan_id_card_result_0", R.layout.activity_scan_id_card_result);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_splash_guide_0", R.layout.activity_splash_guide);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_vip_package_0", R.layout.activity_vip_package);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/dialog_auto_agreement_0", R.layout.dialog_auto_agreement);
      sKeys.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
      // dialog_confirm and dialog_confirmation are separate keys with separate resources. HashMap
      // matches whole strings, so one tag can never select the other.
      sKeys.put("layout/dialog_confirmation_0", R.layout.dialog_confirmation);
      sKeys.put("layout/dialog_edit_text_0", R.layout.dialog_edit_text);
      sKeys.put("layout/dialog_height_result_error_0", R.layout.dialog_height_result_error);
      sKeys.put("layout/dialog_input_height_0", R.layout.dialog_input_height);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_login_agreement_0", R.layout.dialog_login_agreement);
      sKeys.put("layout/dialog_messure_line_width_0", R.layout.dialog_messure_line_width);
      sKeys.put("layout/dialog_messure_tutorial_0", R.layout.dialog_messure_tutorial);
      sKeys.put("layout/dialog_permission_0", R.layout.dialog_permission);
      sKeys.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
      sKeys.put("layout/dialog_progress_0", R.layout.dialog_progress);
      sKeys.put("layout/dialog_share_file_0", R.layout.dialog_share_file);
      sKeys.put("layout/dialog_vip_retain_0", R.layout.dialog_vip_retain);
      sKeys.put("layout/fragment_baidu_news_0", R.layout.fragment_baidu_news);
      sKeys.put("layout/fragment_baidu_news_tabs_0", R.layout.fragment_baidu_news_tabs);
      sKeys.put("layout/fragment_doc_manager_0", R.layout.fragment_doc_manager);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/include_main_top_0", R.layout.include_main_top);
      sKeys.put("layout/item_doc_manager_0", R.layout.item_doc_manager);
      sKeys.put("layout/layout_doc_manager_detail_bottom_0", R.layout.layout_doc_manager_detail_bottom);
      // This key and the one before it share a long prefix; whole-string matching keeps them apart
      // just the same.
      sKeys.put("layout/layout_doc_manager_detail_check_bottom_0", R.layout.layout_doc_manager_detail_check_bottom);
      sKeys.put("layout/layout_doc_pics_detail_title_select_0", R.layout.layout_doc_pics_detail_title_select);
      sKeys.put("layout/layout_pics_bottom_0", R.layout.layout_pics_bottom);
      sKeys.put("layout/layout_pics_crop_bottom_0", R.layout.layout_pics_crop_bottom);
      sKeys.put("layout/layout_pics_edit_to_text_bottom_sheet_0", R.layout.layout_pics_edit_to_text_bottom_sheet);
      sKeys.put("layout/layout_pics_filter_bottom_0", R.layout.layout_pics_filter_bottom);
      // Last entry, making 55 keys in all, one for each case in getDataBinder.
      sKeys.put("layout/view_camera_title_0", R.layout.view_camera_title);
    }
  }
}
