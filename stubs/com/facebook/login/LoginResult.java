// Stand-in for the Facebook SDK's LoginResult (Facebook SDK not rebuilt): a sign-in result; none is ever made.
package com.facebook.login;

public class LoginResult {
}
