package com.brareto.beepbeep.Network.Networking

import com.brareto.beepbeep.Network.Model.BaseResponse.ErrorResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

object ErrorUtils {
    fun parseError(response: Response<*>): ErrorResponse? {

        val annotation = object : Annotation {}
        // Reuses the shared client's Gson converter so error bodies are parsed the same way as
        // successful bodies.
        val converter: Converter<ResponseBody, ErrorResponse> = RetrofitClient.client.responseBodyConverter(ErrorResponse::class.java, arrayOf(annotation))
        val error: ErrorResponse?
        try {
            error = converter.convert(response.errorBody()!!)
        } catch (e: Exception) {
            // A body that cannot be read or parsed yields an empty ErrorResponse and does not rethrow.
            return ErrorResponse()
        }

        return error
    }
}
