// Stand-in for OkHttp's okhttp3.OkHttpClient under its obfuscated name (named as a type only).
package okhttp3;

public class x extends OkHttpClient {
}
