/*
 * Part of the replacement server (see LJServer): the app's hot-fix patch check
 * (/api/v2/version/patch, with the app's versionCode and the MD5 of the patch it holds, "" for
 * none). No patch is built for any version of the app (it does not install Tinker), so the answer
 * is always "" (no patch): the app downloads and installs nothing.
 */
package ljdserver;

import java.util.Map;

final class Versions {
    /** The reply for that path, or null when it is not one of these. */
    Object route(String path, Map<String, String> p, Map<String, Object> me) {
        if (!"/api/v2/version/patch".equals(path)) return null;
        return LJServer.envelope("success", "");
    }
}
