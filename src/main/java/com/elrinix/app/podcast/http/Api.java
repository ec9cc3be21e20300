/*
 * Declares each server request for Retrofit to implement. Most calls return an rx Observable,
 * which works through RetrofitClient's RxJava adapter and runs when subscribed; calls that return
 * Call can be run with execute() on the current thread or with enqueue(). @FormUrlEncoded POSTs
 * send their @Field values as form fields, and GETs put their @Query values in the URL. Each @Path
 * name must appear as a {placeholder} in its URL constant, or Retrofit rejects the method the
 * first time it is used.
 */
package com.elrinix.app.podcast.http;

import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.model.HomePageResult;
import com.elrinix.app.podcast.model.PodcastIdListResult;
import com.elrinix.app.podcast.model.TokenInfo;
import com.elrinix.app.podcast.model.json.CategoryResult;
import com.elrinix.app.podcast.model.json.CommentResult;
import com.elrinix.app.podcast.model.json.CommonBean;
import com.elrinix.app.podcast.model.json.EpisodeIdV2Result;
import com.elrinix.app.podcast.model.json.EpisodeIds;
import com.elrinix.app.podcast.model.json.EpisodeList;
import com.elrinix.app.podcast.model.json.EpisodeObject;
import com.elrinix.app.podcast.model.json.FollowingPodcast;
import com.elrinix.app.podcast.model.json.PodcastInfo;
import com.elrinix.app.podcast.model.json.PodcastsList;
import com.elrinix.app.podcast.model.json.SendCommentResult;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The server's calls; paths are PbConf's URL_* constants, relative to PbConf.BASE_URL. The access
 * token is added by RequestInterceptor, not here.
 */
public interface Api {

    // account

    @FormUrlEncoded
    @POST(PbConf.URL_LOGIN)
    Observable<TokenInfo> login(@Field("username") String username, @Field("password") String password,
                                @Field("scope") String scope, @Field("device_type") String deviceType,
                                @Field("device_token") String deviceToken, @Field("device_name") String deviceName,
                                @Field("os") String os, @Field("os_version") String osVersion);

    /**
     * Sends the same form as login, plus device_id and device_info.
     */
    @FormUrlEncoded
    @POST(PbConf.URL_SIGN_UP)
    Observable<TokenInfo> signUp(@Field("username") String username, @Field("password") String password,
                                 @Field("scope") String scope, @Field("device_type") String deviceType,
                                 @Field("device_token") String deviceToken, @Field("device_name") String deviceName,
                                 @Field("os") String os, @Field("os_version") String osVersion,
                                 @Field("device_id") String deviceId, @Field("device_info") String deviceInfo);

    /**
     * Exchanges the stored refresh token for a new token pair.
     */
    @FormUrlEncoded
    @POST(PbConf.URL_REFRESH_TOKEN)
    Observable<TokenInfo> refreshToken(@Field("refresh_token") String refreshToken);

    /**
     * Same request as refreshToken, but returned as a Call, so code that needs the new token
     * before going on can run it with execute() and block until the server answers.
     */
    @FormUrlEncoded
    @POST(PbConf.URL_REFRESH_TOKEN)
    Call<TokenInfo> refreshTokenSync(@Field("refresh_token") String refreshToken);

    @FormUrlEncoded
    @POST(PbConf.URL_FORGET_PASSWORD)
    Observable<CommonBean> forgetPwd(@Field("username") String username);

    /**
     * Sends the push token with the same device fields sign-up sends, except device_info.
     */
    @FormUrlEncoded
    @POST(PbConf.URL_UPDATE_DEVICE_TOKEN)
    Observable<TokenInfo> updateGcmToken(@Field("device_token") String deviceToken, @Field("device_type") String deviceType,
                                         @Field("device_id") String deviceId, @Field("os") String os,
                                         @Field("os_version") String osVersion, @Field("device_name") String deviceName);

    // company, categories, podcasts

    @GET(PbConf.URL_HOMEPAGE)
    Call<HomePageResult> reqHomepageObject(@Query("with_podcasts") boolean withPodcasts, @Query("company_code") String companyCode);

    @GET(PbConf.URL_COMPANY_CATES)
    Observable<CategoryResult> companyCategories();

    @GET(PbConf.URL_COMPANY_PODCASTS)
    Call<PodcastsList> requestCompanyPodcast(@Query("company_code") String companyCode);

    /**
     * Both podcast list requests reply with PodcastsList; one filters by company code, this one by
     * category id.
     */
    @GET(PbConf.URL_PODCASTS_CATES)
    Call<PodcastsList> requestCompanyPodcastByCategory(@Query("category_id") String categoryId);

    /**
     * Three forms of the same podcast-info request: this Call, an Observable, and a Call that also
     * adds v and app_version to the query.
     */
    @GET(PbConf.URL_PODCAST_INFO)
    Call<PodcastInfo> getPdcInfoSyn(@Path("podcast_id") String podcastId, @Query("id_tag") String idTag);

    @GET(PbConf.URL_PODCAST_INFO)
    Observable<PodcastInfo> getPdcInfo(@Path("podcast_id") String podcastId, @Query("id_tag") String idTag);

    @GET(PbConf.URL_PODCAST_INFO)
    Call<PodcastInfo> getPdcInfoSync(@Path("podcast_id") String podcastId, @Query("id_tag") String idTag,
                                     @Query("v") int v, @Query("app_version") int appVersion);

    @GET(PbConf.URL_EPISODE_IDS)
    Call<EpisodeIds> getEpisodeIdsByPdcId(@Path("podcast_id") String podcastId);

    /**
     * Differs from getEpisodeIdsByPdcId in its URL, in sending id_tag and in its reply type.
     */
    @GET(PbConf.URL_EPISODES_ID_LIST)
    Call<EpisodeIdV2Result> reqEpisodesIdList(@Path("podcast_id") String podcastId, @Query("id_tag") String idTag);

    /**
     * The whole list goes as one form field holding a JSON string, not as one field per podcast.
     */
    @FormUrlEncoded
    @POST(PbConf.URL_PODCASTS_UPDATE)
    Call<FollowingPodcast> updateFollowingPodcastsSync(@Field("podcasts") String podcastsJson);

    /**
     * The podcast id fills {pdcId} in the path, while id_tag goes in the form body.
     */
    @FormUrlEncoded
    @POST(PbConf.URL_FOLLOW)
    Call<CommonBean> followPdc(@Path("pdcId") String podcastId, @Field("id_tag") String idTag);

    /**
     * Mirror of followPdc on the unfollow path, with the same path placeholder and form field.
     */
    @FormUrlEncoded
    @POST(PbConf.URL_UNFOLLOW)
    Call<CommonBean> unfollowPdc(@Path("pdcId") String podcastId, @Field("id_tag") String idTag);

    @GET(PbConf.URL_PODCASTIDS)
    Call<PodcastIdListResult> followingIds();

    // episodes

    @FormUrlEncoded
    @POST(PbConf.URL_EPISODES_LIST_BY_IDS)
    Call<EpisodeList> reqEpisodesListByIds(@Field("ids") String idsJson);

    /**
     * Call form of a single episode's info, keyed by the episode id and id_tag.
     */
    @GET(PbConf.URL_EPISODE_INFO)
    Call<EpisodeObject> requestEpisodeSync(@Path("episode_id") String episodeId, @Query("id_tag") String idTag);

    /**
     * page counts from 0.
     */
    @GET(PbConf.URL_EPISODE_SEARCH)
    Observable<EpisodeList> searchEpisode(@Query("keyword") String keyword, @Query("page") int page,
                                          @Query("page_size") int pageSize);

    /**
     * like is "like" or "unlike".
     */
    @FormUrlEncoded
    @POST(PbConf.URL_LIKE)
    Observable<CommonBean> toggleLikeEpi(@Path("epiId") String episodeId, @Field("id_tag") String idTag,
                                         @Path("like") String like);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> uploadsStats(@Url String url, @FieldMap Map<String, String> stats);

    @Streaming
    @GET
    Call<ResponseBody> downloadEpisode(@Url String url);

    // comments

    @GET(PbConf.URL_EPI_COMMENTS)
    Observable<CommentResult> getComments(@Query("episode_id") String episodeId, @Query("id_tag") String idTag,
                                          @Query("offset") int offset, @Query("limit") int limit);

    /**
     * parentCommentId is null for a comment that replies to none.
     */
    @FormUrlEncoded
    @POST(PbConf.URL_CREATE_COMMENT)
    Observable<SendCommentResult> createComment(@Field("episode_id") String episodeId, @Field("id_tag") String idTag,
                                                @Field("content") String content,
                                                @Field("parent_comment_id") String parentCommentId);

    /**
     * These four POSTs carry no form body; the comment id in the path is the whole request.
     */
    @POST(PbConf.URL_LIKE_COMMENT)
    Observable<CommonBean> likeComment(@Path("comment_id") String commentId);

    @POST(PbConf.URL_UNLIKE_COMMENT)
    Observable<CommonBean> unlikeComment(@Path("comment_id") String commentId);

    @POST(PbConf.URL_BLOCK_COMMENT)
    Observable<CommonBean> blockComment(@Path("comment_id") String commentId);

    @POST(PbConf.URL_DELETE_COMMENT)
    Observable<CommonBean> deleteComment(@Path("comment_id") String commentId);
}
