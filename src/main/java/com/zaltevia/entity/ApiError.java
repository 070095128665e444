package com.zaltevia.entity;

/**
 * The body of an error response, e.g. {"return_code": 505}.
 */
public class ApiError {
	public int returnCode;
}
