/*
 * Shows all official challenges as a single carousel row. getItemCount always reports one item,
 * and binding that item sets up an XBanner with one page per challenge. setNewData mirrors the
 * challenge list into BannerModel entries, whose image URL is the challenge's banner. Tapping a
 * page opens TeamBattleDetailsActivity with that challenge's id. startPlay and stopPlay drive
 * auto-play on the most recently bound banner and do nothing before the first bind.
 */
package com.pridatro.ljd.ui.challenge;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.TeamBattleDetailsActivity;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.ui.adapter.BaseAdapter;
import com.pridatro.ljd.ui.adapter.BaseViewHolder;
import com.pridatro.ljd.utils.GlideApp;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class ChallengeOfficialAdapter extends BaseAdapter<Challenge, BaseViewHolder> {
    /**
     * Carousel pages, rebuilt on each setNewData and handed to the banner when the row is bound.
     */
    private List<SimpleBannerInfo> banners = new ArrayList<>();
    private Context context;

    public ChallengeOfficialAdapter(Context context) {
        super(R.layout.item_challenge_banner);
        this.context = context;
    }


    /**
     * Has no effect until onBindViewHolder has stored a banner.
     */
    public void startPlay() {
        if (this.banner == null) {
            return;
        }
        this.banner.startAutoPlay();
    }

    public void stopPlay() {
        if (this.banner == null) {
            return;
        }
        this.banner.stopAutoPlay();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Position is ignored because the adapter has only one row.
        initBanner(holder);
    }

    /**
     * The banner from the last bind. It is null until the first bind, or if the holder has no
     * R.id.banner view.
     */
    XBanner banner;

    private void initBanner(BaseViewHolder holder) {
        this.banner = holder.getView(R.id.banner);
        if (this.banner == null) {
            return;
        }
        banner.setPageTransformer(Transformer.Default);
        banner.setViewPagerMargin(20);
        // loadBanner casts each page view to ImageView, so the root of item_banner must be an
        // ImageView.
        banner.setBannerData(R.layout.item_banner, banners);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BannerModel bannerModel = (BannerModel) model;
                GlideApp.with(ChallengeOfficialAdapter.this.context)
                        .load(bannerModel.getXBannerUrl())
                        .centerCrop()
                        .placeholder(R.color.color_placeholder)
                        .into(((ImageView) view));
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                BannerModel bannerModel = (BannerModel) model;
                // The model is a BannerModel, so the click opens details for the challenge that
                // page was built from.
                TeamBattleDetailsActivity.launch(context, bannerModel.challenge.getId());
            }
        });

    }

    @Override
    public void setNewData(@Nullable List<Challenge> data) {
        // The base adapter receives the list first, then the banner pages are cleared and rebuilt
        // one per challenge. Null data leaves the carousel empty.
        super.setNewData(data);
        this.banners.clear();
        if (data == null) {
            return;
        }
        for (Challenge challenge : data) {
            this.banners.add(new BannerModel(challenge));
        }
    }

    // all challenges are shown inside a single banner row
    @Override
    public int getItemCount() {
        // The count stays 1 even with no challenges, so the row is still bound, with an empty
        // banner list.
        return 1;
    }

    /**
     * When mNoNeedToScroll is true, the snap distance is {0, 0}, which suppresses the snap scroll.
     * Otherwise LinearSnapHelper computes it.
     */
    public class CardLinearSnapHelper extends LinearSnapHelper {
        public boolean mNoNeedToScroll = false;

        @Override
        public int[] calculateDistanceToFinalSnap(
                @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
            if (mNoNeedToScroll) {
                return new int[]{0, 0};
            }
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }

    }

    /**
     * Adapts a Challenge to the banner library's page model. Its image URL is the challenge's
     * banner.
     */
    private static final class BannerModel extends SimpleBannerInfo {
        Challenge challenge;

        public BannerModel(Challenge challenge) {
            this.challenge = challenge;
        }

        @Override
        public Object getXBannerUrl() {
            return challenge.getBanner();
        }
    }
}
