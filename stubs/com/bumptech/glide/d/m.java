// Stand-in for com.bumptech.glide.manager.RequestManagerTreeNode (4.8.0) under its obfuscated name.
package com.bumptech.glide.d;

import com.bumptech.glide.manager.RequestManagerTreeNode;

public interface m extends RequestManagerTreeNode {
}
