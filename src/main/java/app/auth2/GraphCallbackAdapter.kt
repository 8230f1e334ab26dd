package app.auth2

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONObject

/**
 * Adapts a Kotlin function to a Facebook Graph API JSON object callback.
 */
class GraphCallbackAdapter(
    private val function: (JSONObject?, GraphResponse?) -> Unit
) : GraphRequest.GraphJSONObjectCallback {

    /**
     * Either argument may be null. Both are forwarded unchanged, so the wrapped function must
     * handle nulls.
     */
    override fun onCompleted(json: JSONObject?, response: GraphResponse?) {
        function(json, response)
    }
}
