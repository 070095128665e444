/*
 * Two flags: whether an e-mail is present and whether one is required.
 */
package com.zaltevia.entity.socket;

public class TEmailPresence {
	public boolean emailPresent;
	public boolean emailRequired;
}
