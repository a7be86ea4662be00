package com.brilavia.network.callback;

import android.text.TextUtils;

import c.b_2;
import c.d;
import c.l;

import com.brilavia.network.exception.EmptyBodyException;
import com.brilavia.network.exception.HttpErrorException;

import org.json.JSONException;

/**
 * Routes a string response to parseBody on success and to the failure callback otherwise.
 */
public abstract class JsonCallback implements d<String> {

  @Override
  public void a(b_2<String> call, l<String> response) {
    String json = response.b();
    Exception e = null;
    // An empty body is reported as a failure even when the status code is a success.
    if (TextUtils.isEmpty(json)) {
      e = new EmptyBodyException();
    } else if (response.a()) {
      try {
        parseBody(json);
      } catch (JSONException ex) {
        // Parse errors are passed on as a failure with a generic message instead of being thrown.
        a(call, new JSONException("Response json malformed."));
      }
      return;
    } else {
      e = new HttpErrorException();
    }
    a(call, e);
  }

  public abstract void parseBody(String body) throws JSONException;
}
