/*
 * Supplies a two-page pager for the player screen: page 0 shows the episode's large logo and
 * title, page 1 its HTML description. Each page view is inflated once, bound to its holder with
 * ButterKnife and then reused, so later instantiateItem calls only rebind data and re-add the
 * cached view. setEpisode refreshes both holders in place; the holders skip binding until their
 * views exist, so data set earlier is applied on first instantiation.
 */
package com.elrinix.app.podcast.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.Podcast;
import com.orhanobut.logger.Logger;

public class APlayerTopPagerAdapter extends PagerAdapter {
    protected Episode episode;
    protected Podcast podcast;
    /**
     * Holders are created up front and keep their views across destroy and re-create, since
     * destroyItem only detaches the cached view.
     */
    private LogoHolder logoHolder;
    private DescHolder descHolder;
    private View logoView;
    private View descView;
    private Context context;

    public APlayerTopPagerAdapter(Context context, Episode episode, Podcast podcast) {
        this.context = context;
        this.episode = episode;
        this.podcast = podcast;
        logoHolder = new LogoHolder();
        descHolder = new DescHolder();
    }

    /**
     * Updates the cached page views directly rather than notifying the pager; the page count
     * depends only on whether episode is null.
     */
    public void setEpisode(Episode episode) {
        this.episode = episode;
        logoHolder.bindLogo(this.episode, podcast);
        descHolder.bind(this.episode);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the cached view for the position without discarding it, so the next
        // instantiateItem reuses it.
        switch (position) {
            case 0:
                container.removeView(logoView);
                break;
            case 1:
                container.removeView(descView);
                break;
            default:
                break;
        }

    }

    @Override
    public int getCount() {
        // No episode gives 0 pages; any episode gives exactly two.
        if (episode != null) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = null;
        switch (position) {
            case 0:
                // Inflated with attachToRoot false because addView below attaches it.
                if (logoView == null) {
                    logoView = LayoutInflater.from(container.getContext()).inflate(R.layout.aplayer_logo_layout, container, false);
                    ButterKnife.bind(logoHolder, logoView);
                }
                v = logoView;
                logoHolder.bindLogo(episode, podcast);
                break;
            case 1:
                if (descView == null) {
                    Logger.i("instantiateItem  pos=1");
                    descView = LayoutInflater.from(container.getContext()).inflate(R.layout.aplayer_desc_layout, container, false);
                    ButterKnife.bind(descHolder, descView);
                }
                descHolder.bind(episode);
                v = descView;
                break;
            default:
                break;

        }
        // Positions other than 0 and 1 return null and add nothing.
        if (v != null) {
            container.addView(v);
        }
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }


    class LogoHolder {
        @BindView(R.id.iv_logo)
        public ImageView ivLogo;
        @BindView(R.id.iv_podcast_logo)
        public ImageView ivPdcLogo;
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public LogoHolder() {
        }

        public void bindLogo(Episode e, Podcast p) {
            // Reads the adapter's current episode field, and Glide uses the context passed to the
            // adapter's constructor.
            if (episode != null) {
                // The views stay null until ButterKnife binds them in instantiateItem, so earlier
                // calls do nothing.
                if (ivLogo != null && tvTitle != null) {
                    Logger.i("load podcast logo second===%s", episode.getLarge_logo());
                    DrawableTypeRequest<String> request = Glide.with(context).load(episode.getLarge_logo());
                    request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    // Glide decodes at half the target view's size and caches the original
                    // downloaded data on disk.
                    request.sizeMultiplier(0.5f);
                    request.into(ivLogo);
                    tvTitle.setText(episode.getTitle());
                }
            }

        }
    }

    class DescHolder {
        @BindView(R.id.tv_podcast_desc_title)
        public TextView tvTitle;
        @BindView(R.id.tv_podcast_desc_content)
        public TextView tvContent;

        public DescHolder() {
        }

        public void bind(Episode episode) {
            if (episode != null) {
                if (tvContent != null && tvTitle != null) {
                    // The content is parsed as HTML, and LinkMovementMethod makes its links
                    // clickable.
                    tvContent.setText(Html.fromHtml(episode.getContent()));
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvTitle.setText(episode.getTitle());
                }
            }

        }
    }
}
