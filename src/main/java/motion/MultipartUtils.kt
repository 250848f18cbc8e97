package motion

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

object MultipartUtils {
	fun createImagePart(file: File, fieldName: String): MultipartBody.Part {
		val requestFile = file.asRequestBody(
			"image/*".toMediaType(),
		)
		return MultipartBody.Part.createFormData(fieldName, file.name, requestFile)
	}
}
