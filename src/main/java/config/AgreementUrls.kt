package config

import app.prefs2.MessageFormatter

/** The agreement pages' addresses, as the server's getServiceUrl stored them in MessageFormatter. */
object AgreementUrls {
    val memberServiceUrl: String? get() = MessageFormatter.memberServiceUrl
    val autoRenewalUrl: String? get() = MessageFormatter.periodFeeUrl
    val userAgreementUrl: String? get() = MessageFormatter.serviceUrl
    val sdkInformationUrl: String? get() = MessageFormatter.platformUrl
    val privacyPolicyUrl: String? get() = MessageFormatter.privacyUrl
}
