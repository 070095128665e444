/*
 * Data holder with a token, return code, init time, iOS and Android strings, and updates.
 */
package com.zaltevia.entity.socket;

import com.google.b.l;

import java.util.Date;
import java.util.List;

public class TBatch {
	public String token;

	public int returnCode;

	public Date initTs;

	public String latestIos;

	public String latestAndroid;

	public List<l> updates;
}
