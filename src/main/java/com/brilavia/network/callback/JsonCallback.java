package com.brilavia.network.callback;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.brilavia.network.exception.EmptyBodyException;
import com.brilavia.network.exception.HttpErrorException;

import org.json.JSONException;

/**
 * Routes a string response to parseBody on success and to the failure callback otherwise.
 */
public abstract class JsonCallback implements Callback<String> {

  @Override
  public void onResponse(Call<String> call, Response<String> response) {
    String json = response.body();
    Exception e = null;
    // An empty body is reported as a failure even when the status code is a success; an HTTP
    // error has no body here, so its status decides.
    if (TextUtils.isEmpty(json) && response.isSuccessful()) {
      e = new EmptyBodyException();
    } else if (response.isSuccessful()) {
      try {
        parseBody(json);
      } catch (JSONException ex) {
        // Parse errors are passed on as a failure with a generic message instead of being thrown.
        onFailure(call, new JSONException("Response json malformed."));
      }
      return;
    } else {
      e = new HttpErrorException();
    }
    onFailure(call, e);
  }

  public abstract void parseBody(String body) throws JSONException;
}
