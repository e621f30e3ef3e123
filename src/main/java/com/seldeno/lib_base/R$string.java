/*
 * Holds integer resource ids for this module's four string resources, one constant per name.
 */
package com.seldeno.lib_base;

public final class R$string {
    public static final int channel_id = 2131755079;
    public static final int network_error = 2131755325;
    public static final int request_time_out = 2131755365;
    public static final int response_error = 2131755366;

    private R$string() {}
}
