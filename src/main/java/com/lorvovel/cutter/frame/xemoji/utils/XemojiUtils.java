package com.lorvovel.cutter.frame.xemoji.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.lorvovel.cutter.frame.common.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 表情相关工具类
 */
public class XemojiUtils {

    public static final String ID_CLASSIC = "1"; // id_classic
    public static final String SET_CLASSIC = "经典"; // set_classic
    public static final String ID_EMOJI = "4"; // id_emoji
    public static final String SET_EMOJI = "emoji"; // set_emoji

    /**
     * Evaluates to 21.
     */
    public static final int MAX_RECENT = 20 + 1;

    private static XemojiSetEntity classicSet; // 经典分组
    private static XemojiSetEntity emojiSet; // emoji分组
    private static XemojiSetEntity recentSet; // 最近分组

    /**
     * Matches one bracketed token of ASCII letters, digits or CJK ideographs, such as "[微笑]" or
     * "[OK]", which is the content form used in the classicEmoji rows.
     */
    public static final String classicMatch = "\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]"; // 经典表情匹配
	/**
	 * The first two alternatives match a surrogate pair with high surrogate D83C or D83D and low
	 * surrogate DC00 to DFFF, so code points U+1F000 to U+1F7FF. The third matches a single char
	 * from U+2600 to U+27FF. Every code in classicEmoji2 falls in one of these ranges, e.g. 1f60a
	 * in the pair ranges and 263a in the single-char range.
	 */
	public static final String classicMatchEmoji = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]"; // emoji表情匹配

	public static final int XEMOJI_VERSION = 16;
	public static final int FAVORITE_FIXCOUNT = 8; // 收藏表情固定列表表情数量
	/**
	 * getXemojiFile applies this limit to width and height separately.
	 */
	public static final int MAX_FAVORITE_XEMOJI_SIZE = 1024; // 最大自定义表情尺寸(像素)

    /**
     * dp转px
     * @param context
     * @param dp
     * @return
     */
    public static int dpToPx(Context context, int dp)
    {
        // Adding 0.5 before the int cast rounds half up for non-negative input: dp 3 at density
        // 1.5 gives 4.5 + 0.5 = 5.
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }

    /**
     * px转dp
     * @param context
     * @param px
     * @return
     */
    public static int pxToDp(Context context, int px)
    {
        // Same rounding as dpToPx: px 5 at density 1.5 gives 3.33 + 0.5 = 3.83, which becomes 3.
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(px / density + 0.5f);
    }

    /**
     * 载入表情
     * @param v
     * @param type
     * @param xe
     */
    public static void displayXemoji(ImageView v, int type, XemojiEntity xe) {
        int width = v.getContext().getResources().getDisplayMetrics().widthPixels;
        float density = v.getContext().getResources().getDisplayMetrics().density;

        // The image comes only from the entry's URI, through getDrawableId.
        v.setImageResource(XemojiUtils.getDrawableId(v.getContext(), xe.getUri()));
    }

    /**
     * drawable的#id
     * @param uri
     */
    public static int getDrawableId(Context context, String uri) {
        if (uri.startsWith("drawable://")) {
        	String name = "";
            if (uri.contains(".")) {
	        	name = uri.substring("drawable://".length(), uri.lastIndexOf("."));
            } else {
        		name = uri.substring("drawable://".length());
            }
		    return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } else {
            return 0;
        }
    }

    public static XemojiSetEntity getClassicSet() {
    	// The cached set is reused while it has entries, so changes to classicEmoji only take
    	// effect once the cache is null or emptied.
    	if (classicSet == null || classicSet.xemojis.size() <= 0) { // 要更新表情数据需要清理一下缓存
    		classicSet = new XemojiSetEntity();
        	classicSet.setId(ID_CLASSIC);
        	classicSet.setSetname(SET_CLASSIC);
        	classicSet.setUri("drawable://xemoji_classic");
        	
        	// Each row is "file,content": part 0 becomes the drawable URI, extension included, and
        	// getDrawableId strips it later. Part 1 is the bracketed text.
        	for (String e: classicEmoji) {
        		XemojiEntity xe = new XemojiEntity();
        		// The user id is read once per build, so entries keep whatever id was current when
        		// the set was built.
        		xe.setUid(StringUtils.getUser_id());
        		xe.setUri("drawable://" + e.split(",")[0]);
                xe.setContent(e.split(",")[1]);
                xe.setSetname(SET_CLASSIC);
                xe.setCount(0);
                xe.setWidth(0);
                xe.setHeight(0);
                xe.setSize("");
                xe.setMd5("");
        		classicSet.xemojis.add(xe);
        	}
    	}
    	return classicSet;
    }

    public static XemojiSetEntity getEmojiSet() {
        if (emojiSet == null || emojiSet.xemojis.size() <= 0) { // 要更新表情数据需要清理一下缓存
        	emojiSet = new XemojiSetEntity();
            emojiSet.setId(ID_EMOJI);
        	emojiSet.setSetname(SET_EMOJI);
            // The emoji set reuses the classic set's icon URI.
            emojiSet.setUri("drawable://xemoji_classic");

            for (String e: classicEmoji2) {
        		XemojiEntity xe = new XemojiEntity();
        		xe.setUid(StringUtils.getUser_id());
        		// These rows carry no extension, so getDrawableId takes its no-dot branch.
        		xe.setUri("drawable://" + e.split(",")[0]);
                // The hex field is parsed as a code point and turned into its UTF-16 form: "1f60a"
                // becomes a two-char surrogate pair, while "263a" becomes one char.
                xe.setContent(new String(Character.toChars(Integer.parseInt(e.split(",")[1], 16))));
                xe.setSetname(SET_EMOJI);
                xe.setCount(0);
                xe.setWidth(0);
                xe.setHeight(0);
                xe.setSize("");
                xe.setMd5("");
                emojiSet.xemojis.add(xe);
        	}
        }
        return emojiSet;
    }

    private static File getXemojiFile(String path) { // 把过大尺寸图片转成限定尺寸大小
        // 检查图片尺寸，最大1024x1024
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Images within the limit on both sides are returned as the original file, with no copy.
        if (options.outWidth <= MAX_FAVORITE_XEMOJI_SIZE && options.outHeight <= MAX_FAVORITE_XEMOJI_SIZE) {
            return new File(path);
        }
        // The ratio comes from the larger side: 3000x1500 gives max(2.93, 1.46) = 2.93, which the
        // cast below turns into sample size 2, so the image decodes at 1500x750.
        float d = Math.max((float)options.outWidth/MAX_FAVORITE_XEMOJI_SIZE, (float)options.outHeight/MAX_FAVORITE_XEMOJI_SIZE); // 需要压缩的倍数
        // A ratio between 1 and 2, such as 1.2 for a 1229-pixel side, would cast to sample size 1
        // and not shrink the image, so it is raised to 2.
        d = d < 2.0f ? 2.0f: d; // 不足2倍时按2倍压缩
        options = new BitmapFactory.Options();
        options.inSampleSize = (int)d;
        Bitmap bmp = BitmapFactory.decodeFile(path, options);
        // The file name is the current time in milliseconds, under the external storage directory.
        final String filePath = Environment.getExternalStorageDirectory() + "/ID/diskcache/" + System.currentTimeMillis() + ".png";
        try {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(filePath));
            return new File(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns {width, height, byte length}. The length is cast from long to int.
     */
    private static int[] getXemojiWHS(File f) { // width&height&size
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        return new int[]{options.outWidth, options.outHeight, (int)f.length()};
    }

    /**
     * The list is public and mutable, so callers register and unregister observers by changing it
     * directly.
     */
    public static final ArrayList<DataSetObserver> xemojiSetsObserver = new ArrayList<DataSetObserver>();
    public static void notifyXemojiChanged() {
        for (DataSetObserver dso: xemojiSetsObserver) {
            // Each call is wrapped separately, so an exception in one observer still lets the rest
            // be notified.
            try {
                dso.onChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void clearRecentSet() {
        // The list is cleared in place, so the same recent set object stays cached.
        if (recentSet != null && recentSet.xemojis.size() > 0) {
            recentSet.xemojis.clear();
        }
    }

    /**
     * Rows are "resource file name,bracketed content". The comma split in getClassicSet relies on
     * neither part containing another comma.
     */
    public final static String[] classicEmoji = {
        "f_static_1.png,[微笑]",
        "f_static_2.png,[大笑]",
        "f_static_3.png,[龇牙]",
        "f_static_4.png,[偷笑]",
        "f_static_5.png,[可爱]",
        "f_static_6.png,[亲亲]",
        "f_static_7.png,[抠鼻]",
        "f_static_8.png,[难过]",
        "f_static_9.png,[无聊]",
        "f_static_10.png,[惊讶]",
        "f_static_11.png,[疑问]",
        "f_static_12.png,[委屈]",

        "f_static_13.png,[害羞]",
        "f_static_14.png,[流汗]",
        "f_static_15.png,[不屑]",
        "f_static_16.png,[尴尬]",
        "f_static_17.png,[抓狂]",
        "f_static_18.png,[衰]",
        "f_static_19.png,[流泪]",
        "f_static_20.png,[可怜]",
        "f_static_21.png,[再见]",
        "f_static_22.png,[发怒]",
        "f_static_23.png,[鄙视]",
        "f_static_24.png,[鼓掌]",

        "f_static_25.png,[思考]",
        "f_static_26.png,[恶魔]",
        "f_static_27.png,[酷]",
        "f_static_28.png,[无奈]",
        "f_static_29.png,[敲打]",
        "f_static_30.png,[囧]",
        "f_static_31.png,[色]",
        "f_static_32.png,[金币]",
        "f_static_33.png,[奋斗]",
        "f_static_34.png,[不]",
        "f_static_35.png,[瞌睡]",
        "f_static_36.png,[咒骂]",

        "f_static_37.png,[闭嘴]",
        "f_static_38.png,[晕]",
        "f_static_39.png,[吐]",
        "f_static_40.png,[惊恐]",
        "f_static_41.png,[阴险]",
        "f_static_42.png,[差劲]",
        "f_static_43.png,[饿]",
        "f_static_44.png,[强]",
        "f_static_45.png,[弱]",
        "f_static_46.png,[勾引]",
        "f_static_47.png,[OK]",
        "f_static_48.png,[握手]",

        "f_static_49.png,[饭]",
        "f_static_50.png,[猪头]",
        "f_static_51.png,[蛋糕]",
        "f_static_52.png,[礼物]",
        "f_static_53.png,[爱心]",
        "f_static_54.png,[心碎]",
        "f_static_55.png,[玫瑰]",
        "f_static_56.png,[凋谢]",
        "f_static_57.png,[佩服]",
        "f_static_58.png,[爱你]",
        "f_static_59.png,[刀]",
        "f_static_60.png,[雷]",

        "f_static_61.png,[伤心]",
        "f_static_62.png,[唱歌]",
        "f_static_63.png,[白眼]",
        "f_static_64.png,[安慰]",
        "f_static_65.png,[拜托]",
        "f_static_66.png,[擦汗]",
        "f_static_67.png,[道歉]",
        "f_static_68.png,[飞吻]",
        "f_static_69.png,[恭喜]",
        "f_static_70.png,[左哼哼]",
        "f_static_71.png,[右哼哼]",
        "f_static_72.png,[凄凉]",

        "f_static_73.png,[糗]",
        "f_static_74.png,[生病]",
        "f_static_75.png,[吓]",
        "f_static_76.png,[耍酷]",
        "f_static_77.png,[谢谢]",
        "f_static_78.png,[嘘]",
        "f_static_79.png,[耶]",
        "f_static_80.png,[坏笑]",
        "f_static_81.png,[发呆]",
        "f_static_82.png,[打脸]",
        "f_static_83.png,[打瞌睡]",
        "f_static_84.png,[冷汗]",

        "f_static_85.png,[抱抱]",
        "f_static_86.png,[躺枪]",
        "f_static_87.png,[龟速]",
        "f_static_88.png,[卖萌]",
        "f_static_89.png,[哭笑不得]",
        "f_static_90.png,[调皮]",
        "f_static_91.png,[西瓜]",
        "f_static_92.png,[草莓]",
        "f_static_93.png,[橙子]",
        "f_static_94.png,[寿司]",
        "f_static_95.png,[啤酒]",

        "f_static_96.png,[咖啡]",
        "f_static_97.png,[花]",
        "f_static_98.png,[瓢虫]",
        "f_static_99.png,[蜻蜓]",
        "f_static_100.png,[闪电]",
        "f_static_101.png,[屎]",

        "f_static_102.png,[太阳]",
        "f_static_103.png,[星星]",
        "f_static_104.png,[羽毛球]",
        "f_static_105.png,[唇]",
        "f_static_106.png,[电脑]",
        "f_static_107.png,[月亮]",
    };

    /**
     * Rows are "drawable name,hex code point", with no file extension. getEmojiSet parses the
     * second field in base 16.
     */
    public final static String[] classicEmoji2 = {
        "f_emoji_1,1f60a", // 高兴高兴
        "f_emoji_2,1f60c", // 害羞
        "f_emoji_3,1f61a", // 亲亲
        "f_emoji_4,1f613", // 汗
        "f_emoji_5,1f630", // 紧张
        "f_emoji_6,1f61d", // 呕吐

        "f_emoji_7,1f601", // 大笑
        "f_emoji_8,1f61c", // 淘气
        "f_emoji_9,263a", // 可爱
        "f_emoji_10,1f609", // 坏笑
        "f_emoji_11,1f60d", // 喜欢/花痴
        "f_emoji_12,1f614", // 沮丧

        "f_emoji_13,1f604", // 高兴
        "f_emoji_14,1f60f", // 得意
        "f_emoji_15,1f612", // 郁闷
        "f_emoji_16,1f633", // 脸红
        "f_emoji_17,1f618", // 飞 鸡情难却
        "f_emoji_18,1f62d", // 大哭

        "f_emoji_19,1f631", // 惊讶
        "f_emoji_20,1f602", // 大笑
        "f_emoji_21,1f4aa", // 刚强
        "f_emoji_22,1f44a", // 给力
        "f_emoji_23,1f44d", // 棒
        "f_emoji_24,261d", // 第1

        "f_emoji_25,1f44f", // 鼓掌
        "f_emoji_26,270c", // 胜利
        "f_emoji_27,1f44e", // 鄙视
        "f_emoji_28,1f64f", // 祈求
        "f_emoji_29,1f44c", // OK
        "f_emoji_30,1f448", // 左边

        "f_emoji_31,1f449", // 右边
        "f_emoji_32,1f446", // 上顶
        "f_emoji_33,1f447", // 底下
        "f_emoji_34,1f4af", // 100分
    };
}
