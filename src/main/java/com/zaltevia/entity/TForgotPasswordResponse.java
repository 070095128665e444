package com.zaltevia.entity;

/**
 * email is where the reset link was sent.
 */
public class TForgotPasswordResponse {
	public String email;
}
