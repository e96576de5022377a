// Stand-in for the ijkplayer fork's preloader (not served): keeps the list of URLs asked to preload; nothing is downloaded.
package tv.danmaku.ijk.media.player.ffmpeg;

import java.util.ArrayList;
import java.util.List;

public class IjkPreloader {
    private final List<String> urls = new ArrayList<>();

    public void setCachePath(String path) {
    }

    public void setCacheSize(int size) {
    }

    public void start(String url) {
        urls.add(url);
    }

    public void release() {
        urls.clear();
    }
}
