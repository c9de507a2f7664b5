package eu.obvavik.lsdk.sampleapp.network.model.login

// questa classe rappresenta il payload del body della request che andremo a fare per il "recover" del vecchio utente

data class RecoverOldUserRequest(
    val otpCode: String,
    val phoneNumber: String,
    val taxCode: String,
    val correlationKey: String,
    val privacy: Boolean = true,
    val termAndConditions: Boolean = true,
    val oldLsdkId: String
)
