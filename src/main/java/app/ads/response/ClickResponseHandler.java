/*
 * Logs each outcome at error level, the JSON body on success and the error's message on failure,
 * and never stores the AdSource it is given.
 */
package app.ads.response;

import android.util.Log;

import com.viapps.applibrery.Activity.AdSource;

import d.b.d.a_2;
import d.b.f.b_2;

import org.json.JSONObject;

public class ClickResponseHandler implements b_2 {
    public ClickResponseHandler(AdSource adSource) {
    }

    @Override
    public void a(JSONObject jsonObject) {
        Log.e("LLLLL_Click: ", jsonObject +"");
    }

    @Override
    public void a(a_2 errorResponse) {
        Log.e("LLLLL_Click_Error: ", errorResponse.getMessage());

    }
}
