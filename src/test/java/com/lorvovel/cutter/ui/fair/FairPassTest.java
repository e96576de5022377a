/*
 * Walks the exhibitor pass flow for sales staff through Robolectric: the brand list, seller
 * choice, the apply form with its checks and a camera photo, the review screen and the approved
 * pass. The rl_seller entry on the fair panel opens according to the pass state, so the same click
 * leads first to the brand list, then to the review screen, then to the pass. brands, tapBrand,
 * photo and fill are shared steps. photo answers the camera intent with a PNG written to the cache
 * directory.
 */
package com.lorvovel.cutter.ui.fair;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exhibitor pass for sales staff: router, brand and seller, apply with photo, review, approved pass scanned at the gate. */
@RunWith(RobolectricTestRunner.class)
public class FairPassTest {

    private static FairBrandActivity brands(FairActivity fair) {
        return (FairBrandActivity) FairSteps.open(fair, R.id.rl_seller, 1500);
    }

    private static void tapBrand(FairBrandActivity brands, String name) {
        // Only children already laid out are searched, so the brand must be on screen; every child
        // whose texts contain the name gets its ll_itme clicked.
        RecyclerView list = brands.findViewById(R.id.cp_city_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (FairSteps.texts(list.getChildAt(i)).contains(name)) list.getChildAt(i).findViewById(R.id.ll_itme).performClick();
        }
        AppRunner.idle(1000);
    }

    /** The front photo: the camera app hands back a picture it took. */
    private static void photo(Activity apply) throws Exception {
        apply.findViewById(R.id.iv_img).performClick();
        // Takes the camera intent that the tap started for result, so it can be answered below
        // through receiveResult.
        Intent camera = shadowOf(apply).getNextStartedActivityForResult().intent;
        File shot = new File(apply.getCacheDir(), "front.png");
        // A plain 300 by 400 bitmap filled with one color serves as the front photo.
        Bitmap b = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 160, 120));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(apply).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        AppRunner.idle(1000);
    }

    private static void fill(Activity apply, String name, String code) {
        ((EditText) apply.findViewById(R.id.et_name)).setText(name);
        ((EditText) apply.findViewById(R.id.et_code)).setText(code);
    }

    @Test
    public void applyForAPassThenItIsApprovedAndScannedAtTheGate() throws Exception {
        FairActivity fair = FairSteps.fair(FairSteps.main("13915000801"));
        FairBrandActivity brands = brands(fair);
        assertTrue(AppRunner.visibleTexts(brands).containsAll(asList("安眠床垫", "石韵瓷砖")));
        ((EditText) brands.findViewById(R.id.et_search)).setText("石韵");
        // The search text filters into lv_list, and only one brand matches.
        ListView found = brands.findViewById(R.id.lv_list);
        assertEquals(1, found.getAdapter().getCount());
        brands.findViewById(R.id.iv_search_clear).performClick();
        // Clearing the search brings back the letter list. A brand with several sellers opens a
        // seller dialog, and row 0 is then picked.
        tapBrand(brands, "安眠床垫");
        List<String> sellers = FairSteps.dialog();
        assertTrue(sellers.toString(), sellers.containsAll(asList("青木家居合肥总经销", "安眠床垫滨湖经销")));
        FairSteps.tapRow((ListView) FairSteps.dialogView(R.id.lv_list), 0);
        Activity apply = FairSteps.open(brands, FairSteps.dialogView(R.id.tv_sure), 500);
        assertEquals(ExhibitorPassApplyActivity.class, apply.getClass());

        // Submitting the empty form stops at the first check, the name.
        apply.findViewById(R.id.tv_apply_buy).performClick();
        assertTrue(FairSteps.dialog().contains("请输入姓名"));
        fill(apply, "李导购", "2001");
        photo(apply);
        Activity review = FairSteps.open(apply, R.id.tv_apply_buy, 1500);
        assertEquals(ExhibitorPassReviewActivity.class, review.getClass());
        assertTrue(AppRunner.visibleTexts(review).containsAll(asList("李导购", "青木家居合肥总经销(代码2001)")));

        // Right after applying, the entry opens the review screen; the next open, with a longer
        // wait, finds the pass screen.
        assertEquals(ExhibitorPassReviewActivity.class, FairSteps.open(fair, R.id.rl_seller, 500).getClass());
        Activity pass = FairSteps.open(fair, R.id.rl_seller, 1500);
        assertEquals(ExhibitorPassSuccessActivity.class, pass.getClass());
        AppRunner.screenshot(pass, "exhibitor_pass");
        // The pass code scanned at the gate reads as valid, and a refresh then shows the entry
        // welcome for the applicant.
        assertEquals("通行证有效", FairSteps.scan(pass.findViewById(R.id.iv_code)));
        ((SmartRefreshLayout) pass.findViewById(R.id.refreshLayout)).autoRefresh();
        AppRunner.idle(1500);
        assertTrue(FairSteps.dialog().toString(), FairSteps.dialog().containsAll(asList("扫码成功", "李导购，欢迎入场")));
    }

    @Test
    public void applyChecksTheCodeLengthAndTheBackEndChecksTheSellerCode() throws Exception {
        FairActivity fair = FairSteps.fair(FairSteps.main("13915000802"));
        FairBrandActivity brands = brands(fair);
        tapBrand(brands, "石韵瓷砖");
        // This brand's single seller opens the apply form directly, with no seller dialog.
        Activity apply = AppRunner.follow(brands);
        assertEquals(ExhibitorPassApplyActivity.class, apply.getClass());
        // A two-character code fails the length check locally, and a full code with no photo fails
        // the photo check. Only the full form reaches the back end, which refuses this code for
        // this brand's seller.
        fill(apply, "赵导购", "20");
        apply.findViewById(R.id.tv_apply_buy).performClick();
        assertTrue(FairSteps.dialog().contains("请输入参展商代码"));
        fill(apply, "赵导购", "2001");
        apply.findViewById(R.id.tv_apply_buy).performClick();
        assertTrue(FairSteps.dialog().contains("请上传您的正面照"));
        photo(apply);
        apply.findViewById(R.id.tv_apply_buy).performClick();
        AppRunner.idle(1500);
        assertTrue(FairSteps.dialog().toString(), FairSteps.dialog().contains("商家编码错误，请向商家确认"));
    }

    @Test
    public void brandListKeepsOneSetOfLetterHeadersWhenOpenedAgain() throws Exception {
        FairActivity fair = FairSteps.fair(FairSteps.main("13915000803"));
        // The list is closed and opened again, so the header decoration count is checked on a
        // second open.
        brands(fair).finish();
        FairBrandActivity again = brands(fair);
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.cp_city_recyclerview)).getItemDecorationCount());
        View first = ((RecyclerView) again.findViewById(R.id.cp_city_recyclerview)).getChildAt(0);
        // The first row sits just below one 28 dp header, with 1 px tolerance; at density 2 that
        // is 56 px.
        assertEquals(28 * again.getResources().getDisplayMetrics().density, first.getTop(), 1);
    }
}
