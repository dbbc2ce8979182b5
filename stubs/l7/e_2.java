// Stand-in for com.bumptech.glide.request.RequestOptions (renamed l7.e_2).
package l7;

public class e_2 extends com.bumptech.glide.request.RequestOptions {
}
