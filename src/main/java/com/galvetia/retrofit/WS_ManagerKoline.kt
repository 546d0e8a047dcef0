/*
 * Builds multipart upload requests for several forms (profile edit, post, gallery, event and
 * admission bank details) and sends them asynchronously through Retrofit. Every public method
 * follows the same path: it stores the caller's callback, shows one shared progress dialog, turns
 * each image path into a file part named "file[]", wraps the stored user ID and each text argument
 * as a text/plain body, calls the matching NetworkService method and enqueues it. The callBack
 * field and the dialog are shared by all calls, so a response goes to whichever callback was
 * stored most recently. On a 2xx response with a body, the parsed RegisterComplainResponse goes to
 * that callback. A non-2xx response, a network failure or an exception only shows a toast or
 * prints a stack trace, and the callback is not called.
 */
package com.galvetia.retrofit

import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.galvetia.anandlegalstudiesapp.R
import com.galvetia.model.RegisterComplainResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context is used both to build the progress dialog and to show toasts, so it must be one that
 * can host a dialog window.
 */
class WS_ManagerKoline(var context: Context) {

    /**
     * The user ID is read from here each time a request is built. A null ID throws at the !! and
     * is caught by that method's outer catch, so no request is sent.
     */
    private val mSharedPreferenceUtils = SharedPreferenceUtils(context)
    /**
     * Created once in init and reused by every upload method.
     */
    private val apiInterface: NetworkService
    /**
     * Overwritten at the start of each upload. If two uploads overlap, both responses are
     * delivered to the second caller's callback.
     */
    var callBack: WebserviceCallBack? = null
    /**
     * Nullable in type, but init always assigns it, so the null checks in the show and dismiss
     * helpers never skip in practice.
     */
    var pd: ProgressDialog? = null

    init {
        pd = ProgressDialog(context, R.style.MyAlertDialogStyle)
        pd!!.setMessage("Please wait..")
        // Not cancelable, so the user cannot close it by tapping outside or pressing back. Only
        // dismissProgressBar removes it, which is why every exit path below calls that.
        pd!!.setCancelable(false)
        // If ApiClient.client is null, the !! throws here and the constructor fails. No catch
        // covers this.
        apiInterface = ApiClient.client!!.create(NetworkService::class.java)
    }

    /**
     * The isShowing check stops the same dialog from being shown twice when a second upload starts
     * while one is still running. Because there is only one dialog, whichever request finishes
     * first hides it.
     */
    private fun showProgressBar() {
        if (pd != null) {
            if (!pd!!.isShowing) {
                pd!!.show()
            }
        }
    }

    /**
     * Safe to call repeatedly. The success path and the inner catch can both reach it for the same
     * response, and the second call does nothing.
     */
    private fun dismissProgressBar() {
        if (pd != null) {
            if (pd!!.isShowing) {
                pd!!.dismiss()
            }
        }
    }

    /**
     * Sends the user ID plus six profile fields as text parts, along with any number of images.
     * For example, two paths in imagePathArray produce two "file[]" parts, and an empty list sends
     * the text fields alone. A null text argument throws at its !! and ends in the outer catch.
     */
    fun EditProfileAlldata(first_name: String?,last_name: String?,Email: String?,birthdate: String?,phone: String?,password: String?,imagePathArray: ArrayList<String>,webserviceCallBack: WebserviceCallBack?) {
        try {
            callBack = webserviceCallBack
            showProgressBar()
            val complainImagesParts: MutableList<MultipartBody.Part> =
                ArrayList()

            // Logs each full file path at debug level before building its part.
            for (i in imagePathArray.indices) {
                Log.d(
                    "WS_Manager", "requestUploadprofile: Profile image " + i + "  " + imagePathArray.get(
                        i
                    )
                )
                // The file is not read here. OkHttp reads it when it writes the request body, so a
                // missing or unreadable path surfaces later through onFailure rather than the
                // outer catch.
                val file = File(imagePathArray.get(i))
                val surveyBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                // All images share the field name "file[]", and each keeps its own file name as
                // the filename. Repeated names are kept as separate parts.
                complainImagesParts.add(MultipartBody.Part.createFormData("file[]", file.name, surveyBody))
            }

            val userIDRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), mSharedPreferenceUtils.userID!!
            )
            val first_nameRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), first_name!!
            )
            val last_nameRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), last_name!!
            )
            val EmailRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), Email!!
            )
            val birthdateRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), birthdate!!
            )
            val phoneRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), phone!!
            )
            val passwordRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), password!!
            )
            // Arguments are passed by position, so this order must match the parameter order
            // declared on EditprofileUpdatedata.
            val response = apiInterface.EditprofileUpdatedata(userIDRequestBody,first_nameRequestBody,last_nameRequestBody,EmailRequestBody,birthdateRequestBody,phoneRequestBody,passwordRequestBody,complainImagesParts)
            // enqueue returns at once. The method has finished before either callback below runs,
            // and Retrofit on Android delivers those callbacks on the main thread, which is what
            // allows the toast and dialog calls inside them.
            response.enqueue(object : Callback<RegisterComplainResponse> {
                override fun onResponse(
                    call: Call<RegisterComplainResponse>,
                    response: Response<RegisterComplainResponse>
                ) {
                    try {
                        dismissProgressBar()
                        // isSuccessful covers HTTP status codes 200 to 299. If a 2xx response has
                        // no body, the !! throws, the inner catch prints the stack trace and the
                        // callback is skipped.
                        if (response.isSuccessful) {
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            // For non-2xx status codes the caller's callback is never invoked. The
                            // only sign of the error is this toast.
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }
                    } catch (ex: Exception) {
                        // Also catches exceptions thrown from inside the caller's own onResponse.
                        // The dialog was already dismissed above, so this call changes nothing in
                        // that case.
                        dismissProgressBar()
                        ex.printStackTrace()
                    }
                }
                // Reached on connection errors, unreadable image files, body conversion failures
                // and cancellation. The callback is not notified here either.
                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (ex: Exception) {
            // Covers only building the parts and enqueueing. Exceptions inside the async callbacks
            // happen after this method has returned and are handled by their own try blocks.
            dismissProgressBar()
            ex.printStackTrace()
        }
    }

    /**
     * Same flow as the profile edit, with only the user ID, title and content as text parts beside
     * the images.
     */
    fun uploadpostImages(posttitle: String?,postcontent: String?,imagePathArray: ArrayList<String>,webserviceCallBack: WebserviceCallBack?) {
        try {
            callBack = webserviceCallBack
            showProgressBar()
            val complainImagesParts: MutableList<MultipartBody.Part> = ArrayList()
            for (i in imagePathArray.indices) {
                Log.d(
                    "WS_Manager", "requestUploadalbum: album image " + i + "  " + imagePathArray.get(
                        i
                    )
                )
                val file = File(imagePathArray.get(i))
                val surveyBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                complainImagesParts.add(MultipartBody.Part.createFormData("file[]", file.name, surveyBody))
            }
            val userIDRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), mSharedPreferenceUtils.userID!!
            )
            val posttitleRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), posttitle!!
            )
            val postcontentRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), postcontent!!
            )
            // Positional arguments: user ID, title, content, then the image parts, in the order
            // AddpostimageAlldata declares them.
            val response = apiInterface.AddpostimageAlldata(userIDRequestBody,posttitleRequestBody,postcontentRequestBody,complainImagesParts)
            response.enqueue(object : Callback<RegisterComplainResponse> {
                override fun onResponse(
                    call: Call<RegisterComplainResponse>,
                    response: Response<RegisterComplainResponse>
                ) {
                    try {
                        dismissProgressBar()
                        if (response.isSuccessful) {
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }
                    } catch (ex: Exception) {
                        dismissProgressBar()
                        ex.printStackTrace()
                    }
                }
                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (ex: Exception) {
            dismissProgressBar()
            ex.printStackTrace()
        }
    }

    /**
     * The smallest variant: the user ID and a title are the only text parts. With an empty
     * imagePathArray the request carries no files at all.
     */
    fun uploadgalleryImages(posttitle: String?,imagePathArray: ArrayList<String>,webserviceCallBack: WebserviceCallBack?) {
        try {
            callBack = webserviceCallBack
            showProgressBar()
            val complainImagesParts: MutableList<MultipartBody.Part> = ArrayList()
            for (i in imagePathArray.indices) {
                Log.d(
                    "WS_Manager", "requestUploadalbum: album image " + i + "  " + imagePathArray.get(
                        i
                    )
                )
                val file = File(imagePathArray.get(i))
                val surveyBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                complainImagesParts.add(MultipartBody.Part.createFormData("file[]", file.name, surveyBody))
            }
            val userIDRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), mSharedPreferenceUtils.userID!!
            )
            val posttitleRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), posttitle!!
            )
            // Positional arguments: user ID, title, then images, matching AddGalleryAlldata.
            val response = apiInterface.AddGalleryAlldata(userIDRequestBody,posttitleRequestBody,complainImagesParts)
            response.enqueue(object : Callback<RegisterComplainResponse> {
                override fun onResponse(
                    call: Call<RegisterComplainResponse>,
                    response: Response<RegisterComplainResponse>
                ) {
                    try {
                        dismissProgressBar()
                        if (response.isSuccessful) {
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }
                    } catch (ex: Exception) {
                        dismissProgressBar()
                        ex.printStackTrace()
                    }
                }
                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (ex: Exception) {
            dismissProgressBar()
            ex.printStackTrace()
        }
    }

    /**
     * Sends eight text parts: the user ID, title, content, start date, start time, end date, end
     * time and class id, plus the images. The date and time strings are passed through exactly as
     * given, with no parsing or format check here.
     */
    fun uploadeventImages(eventtitle: String?,eventcontent: String?,eventstart_date: String?,eventstart_time: String?,eventend_date: String?,eventend_time: String?,eventclassid: String?,imagePathArray: ArrayList<String>,webserviceCallBack: WebserviceCallBack?) {
        try {
            callBack = webserviceCallBack
            showProgressBar()
            val complainImagesParts: MutableList<MultipartBody.Part> = ArrayList()
            for (i in imagePathArray.indices) {
                Log.d(
                    "WS_Manager", "requestUploadalbum: album image " + i + "  " + imagePathArray.get(
                        i
                    )
                )
                val file = File(imagePathArray.get(i))
                val surveyBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                complainImagesParts.add(MultipartBody.Part.createFormData("file[]", file.name, surveyBody))
            }
            val userIDRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), mSharedPreferenceUtils.userID!!
            )
            val eventtitleRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), eventtitle!!
            )
            val eventcontentRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), eventcontent!!
            )
            val eventstart_dateRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), eventstart_date!!
            )
            val eventstart_timeRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), eventstart_time!!
            )
            val eventend_dateRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), eventend_date!!
            )
            val eventend_timeRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), eventend_time!!
            )
            val eventclassidRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), eventclassid!!
            )
            // Nine arguments, in the same order the bodies were built above. Swapping any two
            // would send values under the wrong fields, since every text part has the same type.
            val response = apiInterface.AddEventimageAlldata(userIDRequestBody,eventtitleRequestBody,eventcontentRequestBody,eventstart_dateRequestBody,eventstart_timeRequestBody,eventend_dateRequestBody,eventend_timeRequestBody,eventclassidRequestBody,complainImagesParts)
            response.enqueue(object : Callback<RegisterComplainResponse> {
                override fun onResponse(
                    call: Call<RegisterComplainResponse>,
                    response: Response<RegisterComplainResponse>
                ) {
                    try {
                        dismissProgressBar()
                        if (response.isSuccessful) {
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }
                    } catch (ex: Exception) {
                        dismissProgressBar()
                        ex.printStackTrace()
                    }
                }
                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (ex: Exception) {
            dismissProgressBar()
            ex.printStackTrace()
        }
    }

    /**
     * Takes two separate path lists. Each list is turned into its own list of parts, and bank
     * name, account and other details go as text parts alongside the user ID.
     */
    fun AdmissionOtherDetailsImages(bankname: String?,bankaccount: String?,bankother: String?,imagePathArray: ArrayList<String>,imagesignaturePathArray: ArrayList<String>,webserviceCallBack: WebserviceCallBack?) {
        try {
            callBack = webserviceCallBack
            showProgressBar()
            val complainImagesParts: MutableList<MultipartBody.Part> = ArrayList()
            for (i in imagePathArray.indices) {
                Log.d(
                    "WS_Manager", "requestUploadalbum: album image " + i + "  " + imagePathArray.get(
                        i
                    )
                )
                // Files from the first list only. The signature files are handled by the loop
                // below.
                val file = File(imagePathArray.get(i))
                val surveyBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                complainImagesParts.add(MultipartBody.Part.createFormData("file[]", file.name, surveyBody))
            }
            // Signature images are sent as a separate list of parts
            val complainImagesSignatureParts: MutableList<MultipartBody.Part> = ArrayList()
            for (i in imagesignaturePathArray.indices) {
                Log.d(
                    "WS_Manager", "requestUploadalbum: album image " + i + "  " + imagesignaturePathArray.get(
                        i
                    )
                )
                val file = File(imagesignaturePathArray.get(i))
                val surveyBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                // These parts also use the field name "file[]". The two lists are kept apart only
                // by being passed as separate arguments at the call below.
                complainImagesSignatureParts.add(MultipartBody.Part.createFormData("file[]", file.name, surveyBody))
            }

            val userIDRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), mSharedPreferenceUtils.userID!!
            )
            val banknameRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), bankname!!
            )
            val bankaccountRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), bankaccount!!
            )
            val bankotherRequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), bankother!!
            )
            // The document image parts come before the signature parts, matching the parameter
            // order of AddAdmissonOtherAlldata.
            val response = apiInterface.AddAdmissonOtherAlldata(userIDRequestBody,banknameRequestBody,bankaccountRequestBody,bankotherRequestBody,complainImagesParts,complainImagesSignatureParts)
            response.enqueue(object : Callback<RegisterComplainResponse> {
                override fun onResponse(
                    call: Call<RegisterComplainResponse>,
                    response: Response<RegisterComplainResponse>
                ) {
                    try {
                        dismissProgressBar()
                        if (response.isSuccessful) {
                            // Same delivery rule as the other uploads: only a 2xx response with a
                            // body reaches the callback.
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }
                    } catch (ex: Exception) {
                        dismissProgressBar()
                        ex.printStackTrace()
                    }
                }
                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    // The toast is shown before the dialog is dismissed. The order is harmless
                    // because the dialog is only dismissed, not relied on afterwards.
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (ex: Exception) {
            dismissProgressBar()
            ex.printStackTrace()
        }
    }

}
