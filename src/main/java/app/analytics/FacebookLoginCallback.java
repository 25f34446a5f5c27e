/*
 * Receives the Facebook login result and hands the current access token to LoginHandler together
 * with the screen's LoginCallback. Cancellation is only logged, and errors are shown on the
 * screen.
 */
package app.analytics;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import app.form.base.AbstractFormFragment;

import timber.log.Timber;

public class FacebookLoginCallback implements FacebookCallback {

	public final LoginHandler loginHandler;
	public final LoginCallback listener;

	public FacebookLoginCallback(LoginHandler loginHandler, LoginCallback listener) {
		this.loginHandler = loginHandler;
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object o) {
		LoginResult loginResult = (LoginResult) o;
		Timber.d("Facebook: onSuccess");
		// The token handed on is AccessToken.getCurrentAccessToken(), not one read from
		// loginResult.
		loginHandler.handleAccessToken(AccessToken.getCurrentAccessToken(), listener);
	}

	@Override
	public void onCancel() {
		Timber.w("Facebook Login Canceled");
	}

	/**
	 * The listener must be an AbstractFormFragment, or the cast throws; the message shown is the
	 * exception's toString().
	 */
	@Override
	public void onError(FacebookException exception) {
		((AbstractFormFragment) listener).showFacebookError(exception.toString());
	}
}
