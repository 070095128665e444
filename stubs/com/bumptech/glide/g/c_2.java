// Stand-in for com.bumptech.glide.request.Request (4.8.0) under its obfuscated name.
package com.bumptech.glide.g;

import com.bumptech.glide.request.Request;

public interface c_2 extends Request {
}
