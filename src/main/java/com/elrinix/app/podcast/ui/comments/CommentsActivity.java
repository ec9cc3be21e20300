/*
 * Keeps the episode's comment list in commentResult, which CommentsAdapter reads directly for its
 * row count and rows. refreshUi redraws the rows and writes the list back to CommentCache; it
 * shows the cached page at start and each confirmed like, unlike, block or delete. Liked comment
 * ids are kept apart from the list in their own cache entry. They decide the heart icon and
 * whether a tap likes or unlikes. Each request is added with addSubscription, so it is cancelled
 * when the screen is destroyed.
 */
package com.elrinix.app.podcast.ui.comments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.base.BaseActivity;
import com.elrinix.app.podcast.http.CallbackSubscriber;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.model.Comment;
import com.elrinix.app.podcast.model.json.CommentResult;
import com.elrinix.app.podcast.model.json.CommonBean;
import com.elrinix.app.podcast.model.json.SendCommentResult;
import com.elrinix.app.podcast.sync.CommentCache;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.ImageLoader;
import com.elrinix.app.podcast.utils.RxSchedulers;
import com.elrinix.app.podcast.utils.SimpleDiskCache;
import com.elrinix.app.podcast.widget.TitleBar;
import com.google.gson.Gson;
import com.vanniktech.emoji.EmojiPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments of one episode: the cached page is shown at once, then a refresh loads the first page
 * from the server; pulling up loads the next page. A tap on a comment opens its menu (reply, block,
 * delete), and the heart likes or unlikes it.
 */
public class CommentsActivity extends BaseActivity implements TitleBar.TitleClickListener,
        SwipeToLoadLayout.OnRefreshListener, SwipeToLoadLayout.OnLoadMoreListener {

    /**
     * Comments asked for in one page.
     */
    static final int PAGE_SIZE = 20;

    /**
     * These four views are set by ButterKnife.bind in onCreate and are null before that.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.et_comments)
    EditText etComment;
    @BindView(R.id.tv_no_comment_yet)
    TextView tvNoComment;

    /**
     * Both are read from the start intent and go with every comments request and every new
     * comment.
     */
    String episodeId;
    String idTag;
    /**
     * True while a load-more request runs.
     */
    boolean loadingMore;
    /**
     * True while the comment box replies to replyComment.
     */
    boolean replyMode;
    boolean stopped;
    /**
     * Asked for by the caller; cleared once the keyboard has been opened.
     */
    boolean showKeyboard;
    /**
     * The comment whose menu was opened last.
     */
    Comment replyComment;
    /**
     * Anchored on the comment screen's root layout; it types into etComment.
     */
    EmojiPopup emojiPopup;
    /**
     * The list on screen, shared with the adapter. It stays null until a cached page or a server
     * reply fills it, and the adapter shows no rows while it is null.
     */
    CommentResult commentResult;
    InputMethodManager inputMethodManager;
    CommentsAdapter adapter;
    /**
     * At most one menu is shown at a time: a new menu dismisses the old one, and onStop closes it.
     */
    private PopupWindow menuPopup;
    /**
     * One cache instance serves both the comment pages and the liked ids.
     */
    CommentCache commentCache = new CommentCache();
    /**
     * Ids of the comments this user liked, kept in the comment cache.
     */
    List<String> likedCommentIds;

    /**
     * The extra keys here must match the ones onCreate reads back. openKeyboard asks for the
     * keyboard to open once the screen is up.
     */
    public static void start(Context context, String episodeId, String idTag, boolean openKeyboard) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("episode_id", episodeId);
        intent.putExtra("id_tag", idTag);
        intent.putExtra("open_keyboard", openKeyboard);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind; otherwise the bound views would not yet be in the
        // window to be found.
        inflateContentLayout(R.layout.activity_comments);
        ButterKnife.bind(this);
        episodeId = getIntent().getStringExtra("episode_id");
        idTag = getIntent().getStringExtra("id_tag");
        showKeyboard = getIntent().getBooleanExtra("open_keyboard", false);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        getTitleBar().setDisplay(5);
        getTitleBar().init(R.drawable.back_btn_bg, 0, R.string.comments);
        getTitleBar().setListener(this);

        // A missing cache entry becomes an empty list, so toggleLike, onCommentAction and bind can
        // use it without null checks.
        likedCommentIds = commentCache.getLikedCommentIds();
        if (likedCommentIds == null) {
            likedCommentIds = new ArrayList<>();
        }
        // Created before the cached page is read, because refreshUi calls
        // adapter.notifyDataSetChanged.
        adapter = new CommentsAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        emojiPopup = new EmojiPopup(findViewById(R.id.ll_comment_root), etComment);
        findViewById(R.id.iv_comments_brow).setOnClickListener(new ToggleEmojiClickListener(this));
        etComment.setOnFocusChangeListener(new CommentFocusChangeListener(this));
        etComment.setOnEditorActionListener(new SendEditorActionListener(this));

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        // The cached page is shown until the refresh answers.
        SimpleDiskCache.CacheEntry cached = commentCache.getCommentsCache(episodeId);
        // A cache miss or an empty value skips the early display and leaves commentResult null
        // until the server answers.
        if (cached != null && cached.getValue() != null) {
            commentResult = new Gson().fromJson(cached.getValue(), CommentResult.class);
            refreshUi();
        }
        // Queued with post rather than run now, so it runs after the layout has been attached and
        // measured.
        swipeToLoadLayout.post(new SetRefreshingRunnable(this));
        if (showKeyboard) {
            // Also queued until etComment is attached, since the keyboard is requested for a view
            // that must already be in the window.
            etComment.post(new ShowKeyboardRunnable(this));
        }
    }

    @Override
    protected void onStop() {
        stopped = true;
        // Closes the comment menu so that it does not stay open over a screen that is no longer
        // visible.
        dismissPopup();
        super.onStop();
    }

    @Override
    public void onLeftBtnClick(View v) {
        // finish comes first, because overridePendingTransition has to follow finish to set the
        // exit animation.
        finish();
        playSlideOutTransition();
    }

    @Override
    public void onRightBtnClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Offset 0 asks for the first page again.
        loadComments(0);
    }

    @Override
    public void onLoadMore() {
        // With nothing loaded, or has_more false, the load-more spinner is stopped at once instead
        // of being left running.
        if (commentResult == null || !commentResult.isHas_more()) {
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        loadingMore = true;
        // The next page starts after the comments already held: with 20 shown, the request asks
        // for offset 20 and PAGE_SIZE more.
        loadComments(commentResult.getComments().size());
    }

    private void loadComments(int offset) {
        // Refresh and load-more share this request and its callback. onLoadMore sets loadingMore
        // before calling; onRefresh does not.
        addSubscription(RetrofitClient.getApi().getComments(episodeId, idTag, offset, PAGE_SIZE)
                .compose(RxSchedulers.<CommentResult>applySchedulers())
                .subscribe(new CallbackSubscriber<>(new CommentsLoadCallback(this, this), this)));
    }

    /**
     * Shows the comments held in commentResult and stores them in the cache.
     */
    void refreshUi() {
        // Whatever load was running is over once the list is redrawn.
        loadingMore = false;
        // A reply without comments becomes an empty list, so the adapter and the empty-state check
        // can use it without null checks.
        if (commentResult.getComments() == null) {
            commentResult.setComments(new ArrayList<Comment>());
        }
        adapter.notifyDataSetChanged();
        tvNoComment.setVisibility(commentResult.getComments().isEmpty() ? View.VISIBLE : View.GONE);
        // Writing here keeps the cache in step with what the screen last showed, edits included.
        commentCache.putComments(episodeId, commentResult);
    }

    /**
     * Sends the typed comment, as a reply to replyComment in reply mode. view is null when the
     * keyboard's send key was used.
     */
    @OnClick(R.id.btn_send)
    public void onSend(View view) {
        String content = etComment.getText().toString().trim();
        // Text that is empty after trimming, such as only spaces, sends nothing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // A plain comment unless the box is in reply mode with a comment chosen; in that case the
        // chosen comment's id becomes the parent.
        String parentId = replyMode && replyComment != null ? replyComment.getId() : null;
        addSubscription(RetrofitClient.getApi().createComment(episodeId, idTag, content, parentId)
                .compose(RxSchedulers.<SendCommentResult>applySchedulers())
                .subscribe(new CallbackSubscriber<>(new SendCommentCallback(this, this), this)));
    }

    void showCommentMenu(Comment comment) {
        // Records the tapped comment before the menu is built; focusReplyInput reads it from
        // replyComment.
        replyComment = comment;
        dismissPopup();
        // Inflated with no parent, since the popup window supplies its own container.
        View view = LayoutInflater.from(this).inflate(R.layout.comment_menu_pop, null);
        // Block and delete show only when the last loaded result lists that right. With no result
        // or no rights both stay hidden, while reply and cancel always show.
        List<String> rights = commentResult != null ? commentResult.getRights() : null;
        boolean mayBlock = rights != null && rights.contains("block");
        boolean mayDelete = rights != null && rights.contains("delete");
        view.findViewById(R.id.comment_block).setVisibility(mayBlock ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.comment_block_divider).setVisibility(mayBlock ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.comment_delete).setVisibility(mayDelete ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.comment_delete_divider).setVisibility(mayDelete ? View.VISIBLE : View.GONE);
        // One listener serves all four menu entries.
        CommentMenuClickListener listener = new CommentMenuClickListener(this);
        view.findViewById(R.id.comment_reply).setOnClickListener(listener);
        view.findViewById(R.id.comment_block).setOnClickListener(listener);
        view.findViewById(R.id.comment_delete).setOnClickListener(listener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        // Full width at the bottom of the screen; the popup is focusable, so it receives key input
        // such as back while open.
        menuPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
    }

    void dismissPopup() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    /**
     * Puts the comment box in reply mode for replyComment and opens the keyboard.
     */
    void focusReplyInput() {
        // replyComment and its user profile must be set before this runs, since the hint reads the
        // nickname from them.
        replyMode = true;
        etComment.setHint(getString(R.string.comment_reply) + " " + replyComment.getUser_profile().getNickname() + ":");
        etComment.requestFocus();
        // SHOW_IMPLICIT makes a soft request for the keyboard, and etComment must already hold
        // focus for it to open.
        inputMethodManager.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
    }

    void blockComment(String commentId) {
        // The list changes only after the server confirms, through CommentActionCallback and
        // onCommentAction.
        addSubscription(RetrofitClient.getApi().blockComment(commentId)
                .compose(RxSchedulers.<CommonBean>applySchedulers())
                .subscribe(new CallbackSubscriber<>(new CommentActionCallback(this, commentId, "block"), this)));
    }

    void deleteComment(String commentId) {
        addSubscription(RetrofitClient.getApi().deleteComment(commentId)
                .compose(RxSchedulers.<CommonBean>applySchedulers())
                .subscribe(new CallbackSubscriber<>(new CommentActionCallback(this, commentId, "delete"), this)));
    }

    /**
     * Likes the comment, or unlikes it when this user liked it before.
     */
    void toggleLike(Comment comment) {
        // The choice comes from the locally stored liked ids, not from the server: a comment whose
        // id is stored is unliked, and any other comment is liked.
        boolean liked = likedCommentIds.contains(comment.getId());
        addSubscription((liked ? RetrofitClient.getApi().unlikeComment(comment.getId()) : RetrofitClient.getApi().likeComment(comment.getId()))
                .compose(RxSchedulers.<CommonBean>applySchedulers())
                .subscribe(new CallbackSubscriber<>(new CommentActionCallback(this, comment.getId(), liked ? "unlike" : "like"), this)));
    }

    /**
     * Applies a confirmed action to the shown list: a blocked or deleted comment leaves it, a like
     * or unlike changes its count and the stored liked ids.
     */
    void onCommentAction(String commentId, String action) {
        // With no list loaded there is nothing to change, and the liked ids are left unsaved.
        if (commentResult == null || commentResult.getComments() == null) {
            return;
        }
        for (int i = 0; i < commentResult.getComments().size(); i++) {
            Comment comment = commentResult.getComments().get(i);
            // Only the first comment with a matching id is changed; the loop stops there.
            if (comment.getId().equals(commentId)) {
                if ("block".equals(action) || "delete".equals(action)) {
                    // Leaving the loop right after the removal means the shifted indexes are never
                    // read.
                    commentResult.getComments().remove(i);
                } else if ("like".equals(action)) {
                    comment.setLike_count(comment.getLike_count() + 1);
                    likedCommentIds.add(commentId);
                } else {
                    comment.setLike_count(comment.getLike_count() - 1);
                    likedCommentIds.remove(commentId);
                }
                break;
            }
        }
        // Saved after every action that gets this far, block and delete included, whether or not a
        // comment matched.
        commentCache.putLikedCommentIds(likedCommentIds);
        refreshUi();
    }

    /**
     * Rows of the comments in commentResult; a reply shows the comment it answers.
     */
    static class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {
        final CommentsActivity activity;

        CommentsAdapter(CommentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            // There are no rows while nothing is loaded, so onBindViewHolder is only asked for
            // positions inside the list.
            return activity.commentResult == null || activity.commentResult.getComments() == null
                    ? 0 : activity.commentResult.getComments().size();
        }

        @Override
        public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false), this);
        }

        @Override
        public void onBindViewHolder(CommentViewHolder holder, int position) {
            holder.bind(activity.commentResult.getComments().get(position));
        }

        /**
         * An inner class, so bind can reach the adapter's activity for image loading and for the
         * liked ids.
         */
        class CommentViewHolder extends RecyclerView.ViewHolder {
            Comment comment;
            final ImageView ivUserHead;
            final TextView tvNickname;
            final TextView tvCreateTime;
            final TextView tvContent;
            final TextView tvParentContent;
            final ImageView ivLike;
            final TextView tvLikedCount;

            CommentViewHolder(View itemView, CommentsAdapter adapter) {
                super(itemView);
                ivUserHead = itemView.findViewById(R.id.iv_user_head);
                tvNickname = itemView.findViewById(R.id.tv_user_nickname);
                tvCreateTime = itemView.findViewById(R.id.tv_create_time);
                tvContent = itemView.findViewById(R.id.tv_comment_content);
                tvParentContent = itemView.findViewById(R.id.tv_parent_content);
                ivLike = itemView.findViewById(R.id.iv_like);
                tvLikedCount = itemView.findViewById(R.id.tv_liked_count);
                // Both listeners are made once per holder and read holder.comment when clicked, so
                // they follow the holder through each rebind.
                itemView.findViewById(R.id.ll_comment_content_container).setOnClickListener(new CommentReplyClickListener(this, adapter));
                ivLike.setOnClickListener(new CommentLikeClickListener(this, adapter));
            }

            /**
             * Sets every view on each call, so a recycled holder keeps nothing from its last
             * comment. A create time 1,000 seconds ago becomes an elapsed time of 1,000,000 ms for
             * formatTimeAgo.
             */
            void bind(Comment comment) {
                this.comment = comment;
                // A comment without a user profile passes a null photo to ImageLoader and shows an
                // empty nickname.
                ImageLoader.loadImage(activity, comment.getUser_profile() != null ? comment.getUser_profile().getPhoto() : null, ivUserHead);
                tvNickname.setText(comment.getUser_profile() != null ? comment.getUser_profile().getNickname() : "");
                // create_time is in seconds.
                tvCreateTime.setText(AppUtil.formatTimeAgo(System.currentTimeMillis() - comment.getCreate_time() * 1000L));
                tvContent.setText(comment.getContent());
                Comment parent = comment.getParent_comment();
                // A reply shows the comment it answers as "@nickname: content"; a top-level
                // comment hides that line.
                if (parent != null) {
                    tvParentContent.setVisibility(View.VISIBLE);
                    tvParentContent.setText("@" + (parent.getUser_profile() != null ? parent.getUser_profile().getNickname() : "") + ": " + parent.getContent());
                } else {
                    tvParentContent.setVisibility(View.GONE);
                }
                // Counts below zero show as 0. Unliking a comment whose count is 0 leaves -1 in
                // the list, and this line shows it as 0.
                tvLikedCount.setText(String.valueOf(Math.max(comment.getLike_count(), 0)));
                // The heart follows the locally stored liked ids, the same set toggleLike decides
                // from.
                ivLike.setImageResource(activity.likedCommentIds.contains(comment.getId())
                        ? R.mipmap.episode_like_pressed : R.mipmap.episode_like);
            }
        }
    }
}
