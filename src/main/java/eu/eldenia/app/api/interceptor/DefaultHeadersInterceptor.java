/*
 * Adds app version, build number, OS and phone ID headers to every outgoing request, taking the
 * values from AndroidUtils.
 */
package eu.eldenia.app.api.interceptor;

import eu.eldenia.app.utils.AndroidUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds default headers.
 */
public final class DefaultHeadersInterceptor implements Interceptor {

  private static final String HEADER_BUILD_NUMBER = "BuildNumber";
  private static final String HEADER_APP_VERSION = "AppVersion";
  private static final String HEADER_OS = "OS";
  private static final String PHONE_ID = "PhoneID";

  private final AndroidUtils androidUtils;
  /**
   * Computed once in the constructor as "Android " followed by the version AndroidUtils reports.
   * The other three header values are read again on every request.
   */
  private final String os;

  public DefaultHeadersInterceptor(AndroidUtils androidUtils) {
    this.androidUtils = androidUtils;
    os = "Android " + androidUtils.getAndroidVersion();
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // All four headers go through addHeader, which appends, so any header of the same name already
    // on the request is kept as well.
    return chain.proceed(
        chain.request()
            .newBuilder()
            .addHeader(HEADER_APP_VERSION, androidUtils.getAppVersion())
            .addHeader(HEADER_BUILD_NUMBER, androidUtils.getBuildNumber())
            .addHeader(HEADER_OS, os)
            .addHeader(PHONE_ID, androidUtils.getPhoneId())
            .build()
    );
  }

  public static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }
  }
}
