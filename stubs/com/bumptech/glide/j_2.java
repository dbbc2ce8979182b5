// Stand-in for com.bumptech.glide.Registry (renamed com.bumptech.glide.j_2).
package com.bumptech.glide;

public class j_2 extends Registry {
}
