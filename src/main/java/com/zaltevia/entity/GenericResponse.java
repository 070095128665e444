/*
 * Minimal server reply whose only content is its numeric return code.
 */
package com.zaltevia.entity;

/**
 * 0 means success.
 */
public class GenericResponse {
	public int returnCode;
}
