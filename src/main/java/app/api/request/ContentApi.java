/*
 * Builds and sends the app's server requests. Each request method looks up a named endpoint in the
 * EndpointRegistry and gets a RequestBuilder from the RequestFactory, then fills its fields and
 * wraps the caller's callback in a ModelCallback, TypedCallback, EmptyCallback or VoidCallback. It
 * then calls enqueueRequest and finally requestFactory.execute. Playback calls share
 * buildVideoRequest, getEventParameters and addWatchParams to merge playback figures into one
 * event_parameters string. createPost assembles a multipart upload and re-encodes images first.
 * incrementViews also keeps a lifetime watch counter and logs milestone events once each.
 * sendGeneralRequest fetches an arbitrary URL with its own client.
 */
package app.api.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;

import app.analytics.OptionClickListener;
import app.api.request.call.DisposableItem;
import app.api.request.call.EmptyCallback;
import app.api.request.call.EndpointRegistry;
import app.api.request.call.MultipartBuilder;
import app.api.request.call.ModelCallback;
import app.api.request.call.ParamSubscriber;
import app.api.request.call.RequestBuilder;
import app.api.request.call.TypedCallback;
import app.api.request.call.VoidCallback;
import app.cache.ContentResponse;
import app.cache.FlagResponse;
import app.cache.SectionMessages;
import app.cache.SuggestedPagedResponse;
import app.config.RequestParams;
import app.config.UiHelper;
import app.playback.session.PlaybackSessionManager;
import app.device.DeviceInfo;
import app.ui.helpers.FavoriteHelper;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.Post;
import app.model.RadioTrack;
import app.model.ShowGroup;
import app.model.Video;
import app.model.Visitable;
import feed.draft.DraftPost;
import feed.item.LinkItem;
import feed.item.PostItem;
import app.model.media.MediaItem;
import billing.purchase.PurchaseInfo;
import app.subscription.UserSessionHolder;
import app.subscription.SubscriptionPolicy;
import app.util.json.JsonBuilder;
import app.core.ratio.ThumbnailFormat;

import f.s.a.a.i_2;

import h.a.k0.c2;
import h.a.k0.o2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import m.e0;
import m.g0;
import m.g_2;
import m.k0;
import timber.log.Timber;

/**
 * Only a few things are shared across requests: the disposables list that enqueueRequest reads,
 * and settings, whose baseWidth becomes max_res. Every request itself lives in a local
 * RequestBuilder.
 */
public class ContentApi implements AdTracker {
  /**
   * Starts empty in the constructor and nothing in this class adds to it. enqueueRequest reads it
   * for every request.
   */
  public final List<DisposableItem> disposables;
  public final e0 httpClient;
  public final EndpointRegistry endpoints;
  public final RequestFactory requestFactory;
  /**
   * Only baseWidth is read. It is sent as max_res by the video, finish-view and asset requests.
   */
  public final DeviceInfo settings;
  public final f.j.e.k_2 gson;
  /** The request factory under the names other call sites use. */
  public final RequestFactory requests;
  public final RequestFactory requestQueue;
  public final RequestFactory requestManager;
  public final RequestFactory requestClient;
  public final RequestFactory requestExecutor;
  public final RequestFactory client;
  public final RequestFactory executor;
  /** The endpoints under the names other call sites use. */
  public final EndpointRegistry paramsFactory;
  public final EndpointRegistry endpointConfig;
  public final EndpointRegistry requestConfig;
  public final EndpointRegistry paramsRegistry;

  /**
   * Every alias field is set to the same requestFactory or endpoints instance, so the aliases can
   * never diverge. httpClient and gson are created fresh for each ContentApi.
   */
  public ContentApi(RequestFactory requestFactory, EndpointRegistry endpoints, DeviceInfo settings) {
    this.disposables = new ArrayList<>();
    this.httpClient = new e0(new e0.a());
    this.endpoints = endpoints;
    this.requestFactory = requestFactory;
    this.settings = settings;
    this.gson = new f.j.e.k_2();
    this.requests = requestFactory;
    this.requestQueue = requestFactory;
    this.requestManager = requestFactory;
    this.requestClient = requestFactory;
    this.requestExecutor = requestFactory;
    this.client = requestFactory;
    this.executor = requestFactory;
    this.paramsFactory = endpoints;
    this.endpointConfig = endpoints;
    this.requestConfig = endpoints;
    this.paramsRegistry = endpoints;
  }

  /**
   * Sends playlists_delete with parent_id and id always present, and a null value is sent as the
   * text "null" by String.valueOf. parent_type is left out when null. TypedCallback gets
   * WeakClickListener.class along with profileCallback.
   */
  public void deletePlaylist(String parentId, String parentType, String id, ProfileCallback<WeakClickListener> profileCallback) {
    RequestParams params = endpoints.findEndpoint("playlists_delete");
    RequestBuilder builder = requestFactory.newBuilder(params);
    builder.fields.put("parent_id", String.valueOf(parentId));
    if (parentType != null) {
      builder.fields.put("parent_type", parentType);
    }
    builder.fields.put("id", String.valueOf(id));
    TypedCallback<WeakClickListener> typedRequest = new TypedCallback<>(WeakClickListener.class, profileCallback);
    enqueueRequest("playlists_delete", builder);
    requestFactory.execute(builder, typedRequest);
  }

  /**
   * Fetches an arbitrary URL outside the RequestFactory and reports to fragment under requestId.
   * Nothing happens at all, not even a failure callback, when str is null or has two characters or
   * fewer.
   */
  public void sendGeneralRequest(final int requestId, String str, final AdTracker.fragment fragment) {
    if (str != null && str.length() > 2) {
      if (str.substring(0, 2).equalsIgnoreCase("//")) {
        str = str.replace("//", "https://");
      }
      if (!URLUtil.isNetworkUrl(str)) {
        Timber.tag("Request").d("Send General Async Request - Invalid URL: %s", str);
        fragment.onFailure(requestId, "General Async Request Failure - Invalid URL", str);
        return;
      }
      try {
        // The user agent defaults to the JVM's http.agent property. App.instance.getUserAgent()
        // replaces it once the app instance exists.
        String config = System.getProperty("http.agent");
        if (App.instance != null) {
          config = App.instance.getUserAgent();
        }
        g0.a requestBuilder = new g0.a();
        requestBuilder.f(str);
        requestBuilder.b("User-Agent", config);
        final String url = str;
        ((m.p0.g.e_2) this.httpClient.a(requestBuilder.a())).f(new g_2() {
                                                  // When response.c() holds, every header name and
                                                  // value is printed to standard output and
                                                  // response.h.e() goes to onSuccess. An IOException
                                                  // from that read ends in onFailure. When c() is
                                                  // false, onFailure gets response.e appended to its
                                                  // message.
                                                  @Override
                                                  public void a(m.f_2 call, k0 response) {
                                                    if (response.c()) {
                                                      m.z headers = response.g;
                                                      int size = headers.size();
                                                      for (int i = 0; i < size; i++) {
                                                        System.out.println(headers.i(i) + ": " + headers.m(i));
                                                      }
                                                      try {
                                                        if (fragment != null) {
                                                          fragment.onSuccess(requestId, response.h.e());
                                                        }
                                                      } catch (IOException unused) {
                                                        if (fragment != null) {
                                                          fragment.onFailure(requestId, "General Request Failure", url);
                                                        }
                                                      }
                                                    } else {
                                                      if (fragment != null) {
                                                        fragment.onFailure(requestId, "General Request Failure: " + response.e, url);
                                                      }
                                                    }
                                                  }

                                                  // The IOException path reports the fixed failure
                                                  // message together with the URL that was requested.
                                                  @Override
                                                  public void b(m.f_2 call, IOException e) {
                                                    if (fragment != null) {
                                                      fragment.onFailure(requestId, "General Request Failure", url);
                                                    }
                                                  }
                                                }
        );
      } catch (IllegalArgumentException unused) {
        // Reached when any step in the try throws IllegalArgumentException. The reported URL is
        // the one after any rewrite.
        Timber.tag("Request").d("Send General Async Request - Illegal Argument Exception for URL: %s", str);
        fragment.onFailure(requestId, "General Async Request Failure - Illegal Argument Exception for URL", str);
      }
    }
  }

  /**
   * Sends unfollow_user with the id only. EmptyCallback wraps profileCallback, which is typed for
   * FlagResponse.
   */
  public void unfollowUser(String id, ProfileCallback<FlagResponse> profileCallback) {
    RequestParams params = endpoints.findEndpoint("unfollow_user");
    RequestBuilder builder = requestFactory.newBuilder(params);
    builder.fields.put("id", String.valueOf(id));
    EmptyCallback emptyCallback = new EmptyCallback(profileCallback);
    enqueueRequest("unfollow_user", builder);
    requestFactory.execute(builder, emptyCallback);
  }

  /**
   * Adds a purchases field only when the list has entries, serialized with a k_2 built from
   * UiHelper.createGson(). An empty list leaves the request untouched, and a null list throws
   * NullPointerException at isEmpty.
   */
  public final void addPurchases(RequestBuilder builder, List<PurchaseInfo> purchases) {
    if (!purchases.isEmpty()) {
      f.j.e.k_2 gson = new f.j.e.k_2(UiHelper.createGson());
      builder.addField("purchases", gson.i(purchases));
    }
  }

  /**
   * A null group adds nothing. Otherwise group_filter and group_by are both added through
   * addField, whatever their values.
   */
  public final void addGroupParams(ShowGroup showGroup, RequestBuilder builder) {
    if (showGroup != null) {
      builder.addField("group_filter", showGroup.getGroupFilter());
      builder.addField("group_by", showGroup.getGroupBy());
    }
  }

  /**
   * Hands the disposables list, a RequestNameFilter for name and a RequestListenerAction for
   * builder to the chain started by i_2.k0. Every request method here calls it after its fields
   * are set and right before execute. Whatever those two classes do therefore sees every field the
   * method added.
   */
  public final void enqueueRequest(String name, RequestBuilder builder) {
    ((c2) ((c2) i_2.k0(this.disposables))
            .b(new RequestNameFilter(name)))
            .D(new RequestListenerAction(builder));
  }

  /**
   * Builds the shared request for next, previous and jump calls under endpointName. A null
   * contentItem returns the factory's builder with nothing added. Otherwise max_res and the
   * optional parent and id fields are set. event_parameters is rebuilt from any value already
   * there, plus category, type and, for videos, the playback figures.
   */
  public final RequestBuilder buildVideoRequest(
          ContentItem contentItem,
          String secondsWatched,
          String deliveryFormat,
          String videoEncoding,
          String endpointName) {

    RequestParams params = endpoints.findEndpoint(endpointName);
    RequestBuilder request = requestFactory.newBuilder(params);

    if (contentItem != null) {
      request.fields.put("max_res", String.valueOf(settings.baseWidth));

      String parentId = contentItem.getParentId();
      if (parentId != null) {
        request.fields.put("parent_id", parentId);
      }
      String itemType = contentItem.getParentType();
      if (itemType != null) {
        request.fields.put("parent_type", itemType);
      }
      String id = contentItem.getId();
      if (id != null) {
        request.fields.put("id", id);
      }
      // Starting from the existing event_parameters keeps values the factory already put there
      // instead of discarding them.
      JsonBuilder objectBuilder = getEventParameters(request);
      if (secondsWatched != null) {
        objectBuilder.put("seconds_watched", secondsWatched);
      }
      objectBuilder.put("category", contentItem.getCategory());
      objectBuilder.put("type", "video");
      // Only items that match VIDEO get video_type, duration and the three estimated_ figures,
      // which are always "-1". delivery_format and video_encoding are added only when given.
      if (ContentType.VIDEO.matches(contentItem)) {
        // The cast relies on ContentType.VIDEO.matches having accepted the item just above.
        Video video = (Video) contentItem;
        objectBuilder.put("video_type", video.getVideoType());
        objectBuilder.put("duration", String.valueOf(video.getDuration()));
        objectBuilder.put("estimated_bandwidth", String.valueOf(-1));
        objectBuilder.put("estimated_average_bitrate", String.valueOf(-1));
        objectBuilder.put("estimated_downloaded_duration", String.valueOf(-1));

        if (deliveryFormat != null) {
          objectBuilder.put("delivery_format", deliveryFormat);
        }
        if (videoEncoding != null) {
          objectBuilder.put("video_encoding", videoEncoding);
        }
      }

      // Written back as a string, replacing whatever event_parameters value the builder started
      // with.
      request.fields.put("event_parameters", String.valueOf(objectBuilder));
    }

    return request;
  }

  /**
   * Paged list request: buildKeyedRequest supplies key, start and the optional filters, and
   * ModelCallback delivers items of type T to callback.
   */
  public final <T extends Visitable> void requestContentList(String key, String videoType, String objectType, int start, String endpointName, DataCallback<T> callback) {
    RequestBuilder request = buildKeyedRequest(key, videoType, objectType, start, endpointName);
    ModelCallback<T> visitorRequest = new ModelCallback<>(callback);
    enqueueRequest(endpointName, request);
    requestFactory.execute(request, visitorRequest);
  }

  /**
   * Uploads a draft as a multipart request seeded with the factory request's url, body and tags.
   * Text parts come first, then one file part per attachment in list order, with its index idx in
   * the file name.
   */
  public void createPost(DraftPost post, final DataCallback<PostItem> callback) {
    RequestParams params = endpoints.findEndpoint("create_post");
    RequestBuilder request = requestFactory.newBuilder(params);
    MultipartBuilder builder = new MultipartBuilder(request.url, request.body, request.tags);

    String body = post.getBody();
    // A null body or post type is sent as the text "null" because of String.valueOf.
    builder.parts.add(m.d0.b.a("body", String.valueOf(body)));
    String postType = post.getPostType();
    builder.parts.add(m.d0.b.a("post_type", String.valueOf(postType)));

    // The repost and category parts are added only when the referenced item exists and yields a
    // primary or plain id.
    String repostId = post.getRepostItem() == null ? null : post.getRepostItem().getPrimaryOrId();
    if (repostId != null) {
      builder.parts.add(m.d0.b.a("repost_id", repostId));
    }

    String category = post.getCategory() == null ? null : post.getCategory().getPrimaryOrId();
    if (category != null) {
      builder.parts.add(m.d0.b.a("category", category));
    }

    LinkItem linkItem = post.getLink();
    // A link needs a non-empty URL. It is URL-encoded as UTF-8, so "a b" becomes "a+b". The link
    // item is also serialized and wrapped in brackets into payload, so {...} becomes [{...}].
    if (linkItem != null && !linkItem.getLinkUrl().isEmpty()) {
      try {
        String encoded = URLEncoder.encode(linkItem.getLinkUrl(), "UTF-8");
        if (encoded != null) {
          builder.parts.add(m.d0.b.a("link_url", encoded));
        }
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }

      f.j.e.k_2 linkGson = new f.j.e.k_2(UiHelper.createGson());
      String json = String.format("[%1$s]", linkGson.i(linkItem));
      if (json != null) {
        builder.parts.add(m.d0.b.a("payload", json));
      }
    }

    // The signed-in user, if any, gives the creator id used in file names. With no user it is
    // empty and the names use "0".
    ContentItem viewer = (Post) UserSessionHolder.INSTANCE.getUser();
    String creatorId = viewer != null ? viewer.getPrimaryOrId() : "";
    List<MediaItem> mediaList = post.getAttachments();
    if (mediaList != null && !mediaList.isEmpty()) {
      for (int idx = 0; idx < mediaList.size(); idx++) {
        MediaItem mediaItem = mediaList.get(idx);
        if (mediaItem.isVideo()) {
          String path = mediaItem.getPath();
          // Spaces become %20 so MimeTypeMap.getFileExtensionFromUrl can read an extension from a
          // path such as "/x/My Clip.mp4", giving "mp4".
          String extension = path != null ? MimeTypeMap.getFileExtensionFromUrl(path.replaceAll(" ", "%20")) : null;
          String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
          if (mimeType == null) {
            mimeType = "video/mp4";
          }

          // For creator "42", index 1 and extension mp4 this gives "video_42_<millis>_1.mp4". The
          // index keeps names distinct within one post even when the millis repeat.
          String fileName = String.format(Locale.getDefault(), "video_%1$s_%2$d_%3$d.%4$s",
                  !creatorId.isEmpty() ? creatorId : "0",
                  System.currentTimeMillis(),
                  idx,
                  TextUtils.isEmpty(extension) ? "mp4" : extension
          );
          File file = new File(mediaItem.getPath());
          // Videos are attached as the file on disk without re-encoding. The MIME type comes from
          // the extension, or "video/mp4" when none is found.
          builder.addFile(fileName, m.c0.b(mimeType), file);

          // Each video adds its own thumbnail_format part with the SQUARE value, so a post with
          // two videos carries two such parts.
          String thumbnailFormat = ThumbnailFormat.SQUARE.value;
          builder.parts.add(m.d0.b.a("thumbnail_format", String.valueOf(thumbnailFormat)));

          // The duration is passed through MillisConverter with TimeUnit.MILLISECONDS and then
          // toString. When that chain yields null, the part falls back to "30".
          h.a.t durationOptional = h.a.t.h(mediaItem.getDuration());
          Object durationValue = durationOptional
                  .f(new MillisConverter(TimeUnit.MILLISECONDS))
                  .f(Object::toString).a;
          if (durationValue == null) {
            durationValue = "30";
          }
          String duration = (String) durationValue;
          builder.parts.add(m.d0.b.a("duration", duration));
        } else {
          String path = mediaItem.getPath();
          String extension = path != null ? MimeTypeMap.getFileExtensionFromUrl(path.replaceAll(" ", "%20")) : null;
          String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
          if (mimeType == null) {
            mimeType = "image/jpeg";
          }

          String fileName = String.format(Locale.getDefault(), "image_%1$s_%2$d_%3$d.%4$s",
                  !creatorId.isEmpty() ? creatorId : "0",
                  System.currentTimeMillis(),
                  idx,
                  TextUtils.isEmpty(extension) ? "jpg" : extension
          );

          // Images are decoded, rotated and shrunk in memory, then written back as JPEG. The
          // uploaded file may therefore differ from the original in size, orientation and format.
          Context context = App.instance;
          m.c0 mediaType = m.c0.b(mimeType);
          Bitmap finalBitmap = null;
          // decodeFile yields null for a path it cannot decode. In that case no re-encoding
          // happens and the original file is sent.
          Bitmap originalBitmap = BitmapFactory.decodeFile(mediaItem.getPath());

          File file = null;
          // Rotation by getRotation degrees happens only for a nonzero value. On success the
          // source bitmap is recycled at once. An OutOfMemoryError leaves finalBitmap null, so the
          // original file is used.
          if (originalBitmap != null && mediaItem.getRotation() != 0) {
            int rotation = mediaItem.getRotation();
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            try {
              Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
              originalBitmap.recycle();
              finalBitmap = rotatedBitmap;
            } catch (OutOfMemoryError e) {
              e.printStackTrace();
            }
          } else {
            finalBitmap = originalBitmap;
          }

          if (finalBitmap != null) {
            int maxDim = 1920;
            // Shrinking is decided by the item's reported width and height, and starts once either
            // exceeds 1920.
            if (maxDim < mediaItem.getWidth() || maxDim < mediaItem.getHeight()) {
              float ratio = (float) finalBitmap.getWidth() / (float) finalBitmap.getHeight();
              int newWidth;
              int newHeight;
              // maxDim / maxDim is the integer 1, so this compares the aspect ratio with 1. A
              // portrait 3000x4000 bitmap (ratio 0.75) becomes 1440x1920, and a landscape
              // 4000x3000 bitmap (ratio about 1.333) becomes 1920x1440.
              if ((maxDim / maxDim) > ratio) {
                newWidth = (int) (maxDim * ratio);
                newHeight = maxDim;
              } else {
                newWidth = maxDim;
                newHeight = (int) (maxDim / ratio);
              }

              finalBitmap = Bitmap.createScaledBitmap(finalBitmap, newWidth, newHeight, true);
            }
          }

          // Every decodable image is re-encoded, even one that needed neither rotation nor
          // scaling. It is written as JPEG at quality 90 into the app cache directory under
          // fileName, and FileOutputStream overwrites a file of the same name.
          if (finalBitmap != null) {
            try {
              file = new File(context.getCacheDir(), fileName);
              file.createNewFile();

              ByteArrayOutputStream bos = new ByteArrayOutputStream();
              finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
              byte[] bitmapData = bos.toByteArray();

              FileOutputStream fos = new FileOutputStream(file);
              fos.write(bitmapData);
              fos.flush();
              fos.close();
            } catch (IOException e) {
              e.printStackTrace();
              file = null;
            }
          }

          // Falls back to the original file when the bitmap could not be re-encoded
          if (file == null) {
            file = new File(mediaItem.getPath());
          }
          // The part's MIME type comes from the original extension, or "image/jpeg" when none is
          // found, whatever encoding the written file has.
          builder.addFile(fileName, mediaType, file);
        }
      }
    }

    ModelCallback modelCallback = new ModelCallback<>(callback);
    // The multipart builder is what goes through enqueueRequest and execute. The factory request
    // only seeded its url, body and tags.
    enqueueRequest("create_post", builder);
    requestFactory.execute(builder, modelCallback);
  }

  /**
   * Sets key and start on every request, with a null key sent as "null". video_type and
   * object_type are included only when non-null. With key "trending", start 20 and no filters,
   * only key=trending and start=20 are set.
   */
  public final RequestBuilder buildKeyedRequest(String key, String videoType, String objectType, int start, String endpointName) {
    RequestParams params = endpoints.findEndpoint(endpointName);
    RequestBuilder request = requestFactory.newBuilder(params);
    request.fields.put("key", String.valueOf(key));
    request.fields.put("start", String.valueOf(start));
    if (videoType != null) {
      request.fields.put("video_type", videoType);
    }
    if (objectType != null) {
      request.fields.put("object_type", objectType);
    }
    return request;
  }

  /**
   * Writes the playback figures into objectBuilder and returns that same builder. watched and
   * elapsed go in as numbers, duration as a string, and the three estimated_ values always as
   * "-1". delivery_format and video_encoding go in as given, even when null. A caller that
   * overrides a key must do so after this call.
   */
  public JsonBuilder addWatchParams(JsonBuilder objectBuilder, Video video, int watched, int elapsed, String deliveryFormat, String videoEncoding) {
    objectBuilder.put("seconds_watched", watched);
    objectBuilder.put("seconds_elapsed", elapsed);
    objectBuilder.put("category", video.getCategory());
    objectBuilder.put("type", "video");
    objectBuilder.put("video_type", video.getVideoType());
    objectBuilder.put("duration", String.valueOf(video.getDuration()));
    objectBuilder.put("estimated_bandwidth", String.valueOf(-1));
    objectBuilder.put("estimated_average_bitrate", String.valueOf(-1));
    objectBuilder.put("estimated_downloaded_duration", String.valueOf(-1));
    objectBuilder.put("delivery_format", deliveryFormat);
    objectBuilder.put("video_encoding", videoEncoding);
    return objectBuilder;
  }

  /**
   * The query text travels in the id field and start is fixed at 0, so only the first page is
   * requested. object_type is added only when non-empty.
   */
  public void search(String search, String objectType, DataCallback<ContentItem> callback) {
    RequestParams params = endpoints.findEndpoint("search");
    RequestBuilder request = requestFactory.newBuilder(params);
    request.fields.put("id", String.valueOf(search));
    request.fields.put("start", String.valueOf(0));
    if (objectType != null && objectType.length() > 0) {
      request.fields.put("object_type", objectType);
    }
    ModelCallback<ContentItem> modelCallback = new ModelCallback<>(callback);
    enqueueRequest("search", request);
    requestFactory.execute(request, modelCallback);
  }

  /**
   * Sends follow_user with the id only. The result reaches profileCallback through EmptyCallback.
   */
  public void followUser(String id, ProfileCallback<FlagResponse> profileCallback) {
    RequestParams params = endpoints.findEndpoint("follow_user");
    RequestBuilder request = requestFactory.newBuilder(params);
    request.fields.put("id", String.valueOf(id));
    EmptyCallback emptyCallback = new EmptyCallback(profileCallback);
    enqueueRequest("follow_user", request);
    requestFactory.execute(request, emptyCallback);
  }

  /**
   * Generic collection
   */
  public void getAssetsCollection(
          String id,
          String typeName,
          final ShowGroup group,
          int start,
          String relatedId,
          int relatedAssets,
          ProfileCallback<SuggestedPagedResponse> profileCallback
  ) {
    // Asks for one page of a collection. When relatedAssets is positive it also asks for that many
    // suggested items from the relatedId category. relatedAssets 6 gives getrelatedobjects=1 and
    // r_max=6, while 0 gives getrelatedobjects=0 and r_max=0.
    RequestParams params = endpoints.findEndpoint("assets_collection");
    RequestBuilder request = requestFactory.newBuilder(params);

    request.fields.put("parent_id", String.valueOf(id));
    request.fields.put("parent_type", typeName);
    request.fields.put("start", String.valueOf(start));
    request.fields.put("max_res", String.valueOf(settings.baseWidth));

    request.fields.put("getrelatedobjects", String.valueOf(relatedAssets > 0 ? 1 : 0));
    request.fields.put("r_object_relation", "suggested");
    request.fields.put("r_max", String.valueOf(relatedAssets));
    request.fields.put("r_id", String.valueOf(id));
    request.fields.put("r_parent_id", String.valueOf(relatedId));
    request.fields.put("r_parent_type", "category");
    // Copies the image_width the factory put on the new builder into r_image_width. If there is
    // none, String.valueOf sends "null".
    String imageWidth = request.fields.get("image_width");
    request.fields.put("r_image_width", String.valueOf(imageWidth));

    // Group fields are added last, so they go in after all defaults and paging fields.
    addGroupParams(group, request);

    TypedCallback<SuggestedPagedResponse> typedRequest = new TypedCallback<>(SuggestedPagedResponse.class, profileCallback);
    enqueueRequest("assets_collection", request);
    requestFactory.execute(request, typedRequest);
  }

  public void videoJump(ContentItem contentItem, String durationWatched, String deliveryFormat, String videoEncoding, DataCallback<ContentItem> callback) {
    // Audio items use audio_jump, and everything else, including a null item, uses video_jump. The
    // same name drives both the endpoint lookup and enqueueRequest.
    String postfix = contentItem != null && ContentType.AUDIO.matches(contentItem) ? "audio_jump" : "video_jump";
    RequestBuilder request = buildVideoRequest(contentItem, durationWatched, deliveryFormat, videoEncoding, postfix);
    ModelCallback<ContentItem> contentCallback = new ModelCallback<>(callback);
    enqueueRequest(postfix, request);
    requestFactory.execute(request, contentCallback);
  }

  public void getAssetsShow(
          String id,
          String typeName,
          final ShowGroup group,
          int start,
          String parentId,
          int relatedAssets,
          ProfileCallback<SuggestedPagedResponse> profileCallback
  ) {
    // A missing or empty parent id is sent as "0" in r_parent_id. The related-object fields
    // otherwise match getAssetsCollection.
    if (parentId == null || parentId.length() == 0) {
      parentId = "0";
    }
    RequestParams params = endpoints.findEndpoint("assets_show");
    RequestBuilder request = requestFactory.newBuilder(params);

    request.fields.put("start", String.valueOf(start));
    request.fields.put("parent_id", String.valueOf(id));
    request.fields.put("parent_type", typeName);
    request.fields.put("max_res", String.valueOf(settings.baseWidth));

    request.fields.put("getrelatedobjects", String.valueOf(relatedAssets > 0 ? 1 : 0));
    request.fields.put("r_object_relation", "suggested");
    request.fields.put("r_max", String.valueOf(relatedAssets));
    request.fields.put("r_id", String.valueOf(id));
    request.fields.put("r_parent_id", parentId);
    request.fields.put("r_parent_type", "category");
    String imageWidth = request.fields.get("image_width");
    request.fields.put("r_image_width", String.valueOf(imageWidth));

    addGroupParams(group, request);

    // Messages are requested only for the first page (start 0) of a show whose id
    // PlaybackSessionManager reports as active, so later pages never ask again.
    if (PlaybackSessionManager.getInstance().isActive(id) && start == 0) {
      request.fields.put("add_messages", String.valueOf(1));
    }

    TypedCallback<SuggestedPagedResponse> typedRequest = new TypedCallback<>(SuggestedPagedResponse.class, profileCallback);
    enqueueRequest("assets_show", request);
    requestFactory.execute(request, typedRequest);
  }

  /**
   * Returns a JsonBuilder seeded from the request's current event_parameters, or an empty one when
   * the field is absent. It is built from a String copy, so callers must write it back with
   * fields.put for changes to reach the request.
   */
  public final JsonBuilder getEventParameters(RequestBuilder request) {
    JsonBuilder objectBuilder;
    String payload = request.fields.get("event_parameters");
    if (payload != null) {
      objectBuilder = new JsonBuilder(request.fields.get("event_parameters"));
    } else {
      objectBuilder = new JsonBuilder();
    }
    return objectBuilder;
  }

  /**
   * A playlist parent wins over the audio check, so an audio track inside a playlist goes to
   * playlist_next. A null item falls back to video_next with a bare request.
   */
  public void playNext(ContentItem contentItem, String durationWatched, String deliveryFormat, String videoEncoding, DataCallback<ContentItem> dataCallback) {
    String postfix;
    if (contentItem != null) {
      if ("playlist".equalsIgnoreCase(contentItem.getParentType())) {
        postfix = "playlist_next";
      } else if (ContentType.AUDIO.matches(contentItem)) {
        postfix = "audio_next";
      } else {
        postfix = "video_next";
      }
    } else {
      postfix = "video_next";
    }
    RequestBuilder request = buildVideoRequest(contentItem, durationWatched, deliveryFormat, videoEncoding, postfix);
    ModelCallback<ContentItem> contentCallback = new ModelCallback<>(dataCallback);
    enqueueRequest(postfix, request);
    requestFactory.execute(request, contentCallback);
  }

  /**
   * Uses the same precedence as playNext: playlist first, then audio, then video. A null item
   * gives video_previous.
   */
  public void playPrevious(ContentItem contentItem, String durationWatched, String deliveryFormat, String videoEncoding, DataCallback<ContentItem> dataCallback) {
    String postfix;
    if (contentItem != null) {
      if ("playlist".equalsIgnoreCase(contentItem.getParentType())) {
        postfix = "playlist_previous";
      } else if (ContentType.AUDIO.matches(contentItem)) {
        postfix = "audio_previous";
      } else {
        postfix = "video_previous";
      }
    } else {
      postfix = "video_previous";
    }
    RequestBuilder request = buildVideoRequest(contentItem, durationWatched, deliveryFormat, videoEncoding, postfix);
    ModelCallback<ContentItem> contentCallback = new ModelCallback<>(dataCallback);
    enqueueRequest(postfix, request);
    requestFactory.execute(request, contentCallback);
  }

  /**
   * version travels as section_id. An all-digits sectionKeyOrId such as "1234" is sent as id, and
   * anything else, such as "home", is sent as key. section_filter is added only for a non-empty
   * sectionType.
   */
  public void getSection(String sectionKeyOrId, String sectionType, String version, final ProfileCallback<SectionMessages> profileCallback) {
    RequestParams params = endpoints.findEndpoint("get_section");
    RequestBuilder request = requestFactory.newBuilder(params);

    request.fields.put("section_id", String.valueOf(version));
    if (TextUtils.isDigitsOnly(sectionKeyOrId)) {
      request.fields.put("id", String.valueOf(sectionKeyOrId));
    } else {
      request.fields.put("key", String.valueOf(sectionKeyOrId));
    }
    if (!TextUtils.isEmpty(sectionType)) {
      request.fields.put("section_filter", String.valueOf(sectionType));
    }

    TypedCallback<SectionMessages> typedRequest = new TypedCallback<>(SectionMessages.class, profileCallback);
    enqueueRequest("get_section", request);
    requestFactory.execute(request, typedRequest);
  }

  /**
   * Uses the same get_section endpoint but is always addressed by id. version is put as is, not
   * through String.valueOf.
   */
  public void getSectionById(String sectionId, String version, final ProfileCallback<SectionMessages> profileCallback) {
    RequestParams params = endpoints.findEndpoint("get_section");
    RequestBuilder request = requestFactory.newBuilder(params);

    request.fields.put("id", String.valueOf(sectionId));
    request.fields.put("section_id", version);

    TypedCallback<SectionMessages> typedRequest = new TypedCallback<>(SectionMessages.class, profileCallback);
    enqueueRequest("get_section", request);
    requestFactory.execute(request, typedRequest);
  }

  /**
   * A null video returns before any request, so profileCallback is never called. Audio uses
   * finish_audio_view. The category goes in force_cat, and a null category is sent as "null".
   */
  public void finishView(Video video, String deliveryFormat, String videoEncoding, int watched, int elapsed, ProfileCallback<ContentResponse> profileCallback) {
    if (video == null) {
      return;
    }
    String endpoint = ContentType.AUDIO.matches(video) ? "finish_audio_view" : "finish_view";
    RequestParams params = endpoints.findEndpoint(endpoint);
    RequestBuilder request = requestFactory.newBuilder(params);

    String id = video.getId();
    request.fields.put("id", String.valueOf(id));

    String category = video.getCategory();
    request.fields.put("force_cat", String.valueOf(category));

    request.fields.put("max_res", String.valueOf(settings.baseWidth));

    String parentId = video.getParentId();
    if (parentId != null) {
      request.fields.put("parent_id", parentId);
    }
    String parentType = video.getParentType();
    if (parentType != null) {
      request.fields.put("parent_type", parentType);
    }

    // Playback figures are merged into any factory-set event_parameters before being written back.
    JsonBuilder objectBuilder = getEventParameters(request);
    addWatchParams(objectBuilder, video, watched, elapsed, deliveryFormat, videoEncoding);
    request.fields.put("event_parameters", String.valueOf(objectBuilder));

    TypedCallback<ContentResponse> typedRequest = new TypedCallback<>(ContentResponse.class, profileCallback);
    enqueueRequest(endpoint, request);
    requestFactory.execute(request, typedRequest);
  }

  /**
   * Logs a one-time first-video event to both trackers under these conditions: either tracker is
   * running, the option listener has no first video yet, and the video is not both linear and
   * watched by a privileged user. The stored preference then blocks repeats. The video_start
   * request is sent afterwards in every case.
   */
  public void startVideo(Video video) {
    final OptionClickListener optionListener = App.instance.component.getOptionListener();
    if ((App.instance.component.getAnalyticsTracker().started || App.instance.component.getAppsFlyerTracker().initialized)
            && !optionListener.hasFirstVideo() && (!video.matchesVideoType("linear") || !SubscriptionPolicy.INSTANCE.isPrivileged())) {

      // The preference holds the k_2 serialization of the first video. Any non-empty value means
      // the event was already logged.
      String firstVideo = FavoriteHelper.getPreferences().getString("first_video_start", null);
      if (TextUtils.isEmpty(firstVideo)) {
        final Map<String, Object> eventMap = optionListener.buildEventMap(video);

        App.instance.component.getAnalyticsTracker().logEvent("first_video_start", "FirstVideoStart", eventMap);
        App.instance.component.getAppsFlyerTracker().logTrackedEvent("first_video_start", "FirstVideoStart", eventMap);

        String payload = new f.j.e.k_2().i(video);
        FavoriteHelper.getPreferences().edit()
                .putString("first_video_start", payload)
                .apply();
      }
    }

    RequestParams params = endpoints.findEndpoint("video_start");
    RequestBuilder request = requestFactory.newBuilder(params);

    String parentId = video.getParentId();
    request.fields.put("parent_id", String.valueOf(parentId));
    String parentType = video.getParentType();
    if (parentType != null) {
      request.fields.put("parent_type", parentType);
    }

    String id = video.getId();
    request.fields.put("id", String.valueOf(id));

    // parent_meta is always "search", whatever the caller passes.
    String parentMeta = "search";
    request.fields.put("parent_meta", parentMeta);

    String category = video.getCategory();
    request.fields.put("category", String.valueOf(category));

    // VoidCallback takes no caller callback, so nobody is told how video_start ended.
    VoidCallback callback = new VoidCallback();
    enqueueRequest("video_start", request);
    requestFactory.execute(request, callback);
  }

  /**
   * Adds elapsed seconds to a lifetime counter, fires milestone analytics, then sends
   * increment_views or increment_audio_views. A null video skips all of it, counter included.
   */
  public void incrementViews(Video video, int watched, int elapsed, String deliveryFormat, String videoEncoding) {
    Timber.d("incrementViews watched: %s, elapsed: %s", watched, elapsed);
    if (video == null) {
      return;
    }

    // Zero or negative elapsed leaves the counter and milestones alone, but the view request is
    // still sent.
    if (elapsed > 0) {
      Integer lifetimeWatched = FavoriteHelper.getPreferences().getInt("lifetime_elapsed_seconds", 0);
      lifetimeWatched += elapsed;
      FavoriteHelper.getPreferences().edit()
              .putInt("lifetime_elapsed_seconds", lifetimeWatched)
              .apply();

      final OptionClickListener optionClickListener = App.instance.component.getOptionListener();
      // The counter is updated even when no tracker runs, so milestones reached meanwhile fire on
      // a later call once a tracker is running.
      if ((App.instance.component.getAnalyticsTracker().started || App.instance.component.getAppsFlyerTracker().initialized)) {
        // A copy, as the set handed out by SharedPreferences must not be modified
        optionClickListener.minutesSet = new HashSet<>(
                FavoriteHelper.getPreferences().getStringSet("lifetime_elapsed_minutes_set", new HashSet<>()));
        // This is integer division, so 1000 lifetime seconds give 16 minutes.
        final int minutes = lifetimeWatched / 60;
        boolean isDirty = false;
        // First threshold that the watched minutes have reached
        int level = 0;
        // The loop stops at the first match, so the order of thresholds decides which reached
        // value becomes level.
        for (int num : optionClickListener.thresholds) {
          if (minutes >= num) {
            level = num;
            break;
          }
        }
        Map<String, Object> eventMap = optionClickListener.buildEventMap(video);

        // Each milestone at or below level fires in the same pass if its name is not yet in
        // minutesSet. Level 60 on a fresh set logs the 5, 15, 30 and 60 minute events together.
        // The names stay in the set so they never fire again.
        if (level >= 5 && !optionClickListener.minutesSet.contains("MinutesWatched0005")) {
          optionClickListener.minutesSet.add("MinutesWatched0005");
          App.instance.component.getAnalyticsTracker().logEvent("lifetime_minutes_elapsed", "MinutesWatched0005", eventMap);
          App.instance.component.getAppsFlyerTracker().logTrackedEvent("lifetime_minutes_elapsed", "MinutesWatched0005", eventMap);
          isDirty = true;
        }
        if (level >= 15 && !optionClickListener.minutesSet.contains("MinutesWatched0015")) {
          optionClickListener.minutesSet.add("MinutesWatched0015");
          App.instance.component.getAnalyticsTracker().logEvent("lifetime_minutes_elapsed", "MinutesWatched0015", eventMap);
          App.instance.component.getAppsFlyerTracker().logTrackedEvent("lifetime_minutes_elapsed", "MinutesWatched0015", eventMap);
          isDirty = true;
        }
        if (level >= 30 && !optionClickListener.minutesSet.contains("MinutesWatched0030")) {
          optionClickListener.minutesSet.add("MinutesWatched0030");
          App.instance.component.getAnalyticsTracker().logEvent("lifetime_minutes_elapsed", "MinutesWatched0030", eventMap);
          App.instance.component.getAppsFlyerTracker().logTrackedEvent("lifetime_minutes_elapsed", "MinutesWatched0030", eventMap);
          isDirty = true;
        }
        if (level >= 60 && !optionClickListener.minutesSet.contains("MinutesWatched0060")) {
          optionClickListener.minutesSet.add("MinutesWatched0060");
          App.instance.component.getAnalyticsTracker().logEvent("lifetime_minutes_elapsed", "MinutesWatched0060", eventMap);
          App.instance.component.getAppsFlyerTracker().logTrackedEvent("lifetime_minutes_elapsed", "MinutesWatched0060", eventMap);
          isDirty = true;
        }
        if (level >= 360 && !optionClickListener.minutesSet.contains("MinutesWatched0360")) {
          optionClickListener.minutesSet.add("MinutesWatched0360");
          App.instance.component.getAnalyticsTracker().logEvent("lifetime_minutes_elapsed", "MinutesWatched0360", eventMap);
          App.instance.component.getAppsFlyerTracker().logTrackedEvent("lifetime_minutes_elapsed", "MinutesWatched0360", eventMap);
          isDirty = true;
        }
        if (level >= 720 && !optionClickListener.minutesSet.contains("MinutesWatched0720")) {
          optionClickListener.minutesSet.add("MinutesWatched0720");
          App.instance.component.getAnalyticsTracker().logEvent("lifetime_minutes_elapsed", "MinutesWatched0720", eventMap);
          App.instance.component.getAppsFlyerTracker().logTrackedEvent("lifetime_minutes_elapsed", "MinutesWatched0720", eventMap);
          isDirty = true;
        }
        if (level >= 1440 && !optionClickListener.minutesSet.contains("MinutesWatched1440")) {
          optionClickListener.minutesSet.add("MinutesWatched1440");
          App.instance.component.getAnalyticsTracker().logEvent("lifetime_minutes_elapsed", "MinutesWatched1440", eventMap);
          App.instance.component.getAppsFlyerTracker().logTrackedEvent("lifetime_minutes_elapsed", "MinutesWatched1440", eventMap);
          isDirty = true;
        }
        if (level >= 2880 && !optionClickListener.minutesSet.contains("MinutesWatched2880")) {
          optionClickListener.minutesSet.add("MinutesWatched2880");
          App.instance.component.getAnalyticsTracker().logEvent("lifetime_minutes_elapsed", "MinutesWatched2880", eventMap);
          App.instance.component.getAppsFlyerTracker().logTrackedEvent("lifetime_minutes_elapsed", "MinutesWatched2880", eventMap);
          isDirty = true;
        }
        if (level >= 5760 && !optionClickListener.minutesSet.contains("MinutesWatched5760")) {
          optionClickListener.minutesSet.add("MinutesWatched5760");
          App.instance.component.getAnalyticsTracker().logEvent("lifetime_minutes_elapsed", "MinutesWatched5760", eventMap);
          App.instance.component.getAppsFlyerTracker().logTrackedEvent("lifetime_minutes_elapsed", "MinutesWatched5760", eventMap);
          isDirty = true;
        }
        if (level >= 7200 && !optionClickListener.minutesSet.contains("MinutesWatched7200")) {
          optionClickListener.minutesSet.add("MinutesWatched7200");
          App.instance.component.getAnalyticsTracker().logEvent("lifetime_minutes_elapsed", "MinutesWatched7200", eventMap);
          App.instance.component.getAppsFlyerTracker().logTrackedEvent("lifetime_minutes_elapsed", "MinutesWatched7200", eventMap);
          isDirty = true;
        }

        // The set is saved only when some milestone was added, so calls that reach nothing new
        // write no preferences.
        if (isDirty) {
          FavoriteHelper.getPreferences().edit().putStringSet("lifetime_elapsed_minutes_set", optionClickListener.minutesSet).apply();
        }
      }
    }

    String endpoint = ContentType.AUDIO.matches(video) ? "increment_audio_views" : "increment_views";
    RequestParams params = endpoints.findEndpoint(endpoint);
    RequestBuilder request = requestFactory.newBuilder(params);

    String parentId = video.getParentId();
    request.fields.put("parent_id", String.valueOf(parentId));
    String parentType = video.getParentType();
    if (parentType != null) {
      request.addField("parent_type", parentType);
    }
    String id = video.getId();
    request.fields.put("id", String.valueOf(id));

    JsonBuilder objectBuilder = getEventParameters(request);
    addWatchParams(objectBuilder, video, watched, elapsed, deliveryFormat, videoEncoding);

    // Live items get live=1 and seconds_watched forced to 0. This must follow addWatchParams,
    // which would otherwise overwrite the value.
    if (video.isLive()) {
      objectBuilder.put("live", "1");
      objectBuilder.put("seconds_watched", 0);
    } else {
      objectBuilder.put("live", "0");
    }

    request.fields.put("event_parameters", String.valueOf(objectBuilder));
    VoidCallback callback = new VoidCallback();
    enqueueRequest(endpoint, request);
    requestFactory.execute(request, callback);
  }

  /**
   * True once endpoints holds a base URL. isAvailable forwards here.
   */
  public boolean isReady() {
    return endpoints.baseUrl != null;
  }

  /**
   * The caller names the endpoint. skip and useMp3 go out as 1 or 0, and stationId and provider as
   * text, which is "null" when null.
   */
  public final void getStation(String endpoint, String stationId, String provider, boolean skip, boolean useMp3, DataCallback<RadioTrack> callback) {
    RequestParams params = endpoints.findEndpoint(endpoint);
    RequestBuilder request = requestFactory.newBuilder(params);
    request.fields.put("station_id", String.valueOf(stationId));
    request.fields.put("provider", String.valueOf(provider));
    request.fields.put("skip", String.valueOf(skip ? 1 : 0));
    request.fields.put("mp3", String.valueOf(useMp3 ? 1 : 0));
    ModelCallback<RadioTrack> modelCallback = new ModelCallback<>(callback);
    enqueueRequest(endpoint, request);
    requestFactory.execute(request, modelCallback);
  }

  /**
   * Copies every extraParams entry into the request through a ParamSubscriber, then adds the
   * purchases from the app's purchase source. A Post is expected back.
   */
  public void register(Map<String, String> extraParams, final ProfileCallback<Post> callback) {
    RequestParams registerEndpoint = endpoints.findEndpoint("register");
    RequestBuilder request = requestFactory.newBuilder(registerEndpoint);
    o2 entries = i_2.k0(extraParams.entrySet());
    ((c2.e_2) entries).a(new ParamSubscriber(request));
    addPurchases(request, App.instance.component.getPurchaseSource().getPurchases());
    TypedCallback<Post> typedRequest = new TypedCallback<>(Post.class, callback);
    enqueueRequest("register", request);
    requestFactory.execute(request, typedRequest);
  }

  /**
   * type and seconds_watched are always sent. event_parameters is sent only when an item is given,
   * with the type name lower-cased in the default locale. ad_index comes from the parsed VAST ad,
   * or is 0 when vast or its parsed ad is missing.
   */
  public void registerAdEvent(ContentItem item, VAST vast, String eventType, String eventTypeKey, String pingbackKey, int seconds) {
    RequestParams params = endpoints.findEndpoint("register_ad_event");
    RequestBuilder request = requestFactory.newBuilder(params);
    request.fields.put("type", String.valueOf(eventType));
    request.fields.put("seconds_watched", String.valueOf(seconds));
    if (item != null) {
      JsonBuilder objectBuilder = new JsonBuilder();
      objectBuilder.put("id", item.getId());
      objectBuilder.put("type", item.getTypeName().toLowerCase());
      objectBuilder.put("event", eventTypeKey);
      objectBuilder.put("pingback_key", pingbackKey);
      objectBuilder.putOptional("parent_id", item.getParentId());
      objectBuilder.putOptional("parent_type", item.getParentType());
      objectBuilder.putOptional("association_type", item.getAssociationType());
      objectBuilder.putOptional("association_parent_id", item.getAssociationParentId());
      objectBuilder.putOptional("association_parent_type", item.getAssociationParentType());
      objectBuilder.putOptional("association_parent_name", item.getAssociationParentName());
      objectBuilder.put("ad_index", vast != null && vast.mParsedAd != null ? vast.mParsedAd.getIndex() : 0);
      request.fields.put("event_parameters", String.valueOf(objectBuilder));
    }

    VoidCallback callback = new VoidCallback();
    enqueueRequest("register_ad_event", request);
    requestFactory.execute(request, callback);
  }

  /**
   * force_registration is 1 for reregister and 0 otherwise. email is left out when null, empty or
   * equal to "device_id" in any letter case.
   */
  public void registerPushDevice(String fcmToken, String email, boolean reregister, ProfileCallback<FlagResponse> profileCallback) {
    RequestParams params = endpoints.findEndpoint("register_push_device");
    RequestBuilder request = requestFactory.newBuilder(params);
    request.fields.put("force_registration", String.valueOf(reregister ? 1 : 0));
    request.fields.put("token", String.valueOf(fcmToken));
    if (email != null && email.length() > 0 && !email.equalsIgnoreCase("device_id")) {
      request.fields.put("email", email);
    }
    // On the main thread the request goes through the factory like every other call.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      EmptyCallback emptyCallback = new EmptyCallback(profileCallback);
      enqueueRequest("register_push_device", request);
      requestFactory.execute(request, emptyCallback);
    } else {
      // Off the main thread the call is executed synchronously on the current thread
      EmptyCallback emptyCallback = new EmptyCallback(profileCallback);
      // Runnable::run makes the callback run whatever it would hand to an executor directly on
      // this thread.
      emptyCallback.executor = Runnable::run;
      enqueueRequest("register_push_device", request);
      // An invalid body is reported through reportInvalidRequest and no call is made. Otherwise a
      // call is built from request.build() on the factory's httpClient.
      if (!request.body.isValid()) {
        requestFactory.reportInvalidRequest(emptyCallback);
      } else {
        m.f_2 call = requestFactory.httpClient.a(request.build());
        try {
          // The result of g() is passed to emptyCallback.a, and an IOException goes to
          // handleFailure instead.
          emptyCallback.a(call, ((m.p0.g.e_2) call).g());
        } catch (IOException e) {
          emptyCallback.handleFailure(e);
        }
      }
    }
  }

  /**
   * AdTracker's hook, identical to enqueueRequest. prepareRequest and applyCaching below do
   * exactly the same.
   */
  @Override
  public void prepare(String requestName, RequestBuilder builder) {
    enqueueRequest(requestName, builder);
  }

  public void prepareRequest(String requestName, RequestBuilder builder) {
    enqueueRequest(requestName, builder);
  }

  public void applyCaching(String requestName, RequestBuilder builder) {
    enqueueRequest(requestName, builder);
  }

  /**
   * Alias of addGroupParams, so a null group adds nothing.
   */
  public void applyGroup(ShowGroup showGroup, RequestBuilder builder) {
    addGroupParams(showGroup, builder);
  }

  public boolean isAvailable() {
    return isReady();
  }

  /**
   * Alias of buildKeyedRequest. The builder comes back filled but unsent.
   */
  public RequestBuilder buildRequest(String key, String videoType, String objectType, int start, String endpointName) {
    return buildKeyedRequest(key, videoType, objectType, start, endpointName);
  }

  /**
   * Forwards unchanged to getStation, so the caller still picks the endpoint name.
   */
  public final void requestStation(String endpoint, String stationId, String provider, boolean skip, boolean useMp3, DataCallback<RadioTrack> callback) {
    getStation(endpoint, stationId, provider, skip, useMp3, callback);
  }

  /**
   * Forwards unchanged to getAssetsShow, including its "0" default for a missing parent id.
   */
  public void requestShowItems(String id, String typeName, ShowGroup group, int start, String parentId, int relatedAssets, ProfileCallback<SuggestedPagedResponse> profileCallback) {
    getAssetsShow(id, typeName, group, start, parentId, relatedAssets, profileCallback);
  }

  /**
   * Forwards unchanged to getAssetsCollection.
   */
  public void requestCollectionItems(String id, String typeName, ShowGroup group, int start, String relatedId, int relatedAssets, ProfileCallback<SuggestedPagedResponse> profileCallback) {
    getAssetsCollection(id, typeName, group, start, relatedId, relatedAssets, profileCallback);
  }

  /**
   * Forwards to followUser, and unfollow below forwards to unfollowUser.
   */
  public void follow(String id, ProfileCallback<FlagResponse> profileCallback) {
    followUser(id, profileCallback);
  }

  public void unfollow(String id, ProfileCallback<FlagResponse> profileCallback) {
    unfollowUser(id, profileCallback);
  }

  /** The finish-view request of a video that ended; its answer carries the suggestions. */
  public void getSuggestions(Video video, String deliveryFormat, String videoEncoding, int watched, int elapsed, ProfileCallback<ContentResponse> profileCallback) {
    finishView(video, deliveryFormat, videoEncoding, watched, elapsed, profileCallback);
  }

  /** Adds the id of the current playback session, so the server can carry it over (login). */
  public void addSession(RequestBuilder builder, app.playback.session.PlaybackSession session) {
    // With no session the request carries no session_id.
    if (session != null) {
      builder.addField("session_id", session.getPlaybackSessionId());
    }
  }

  /** Deletes a comment (delete_comment): its id and the id of the post it belongs to. */
  public void deleteComment(String parentId, String id, ProfileCallback profileCallback) {
    // A null parentId or id is sent as the text "null". EmptyCallback wraps the untyped
    // profileCallback.
    RequestParams params = endpoints.findEndpoint("delete_comment");
    RequestBuilder builder = requestFactory.newBuilder(params);
    builder.fields.put("parent_id", String.valueOf(parentId));
    builder.fields.put("id", String.valueOf(id));
    EmptyCallback emptyCallback = new EmptyCallback(profileCallback);
    enqueueRequest("delete_comment", builder);
    requestFactory.execute(builder, emptyCallback);
  }

  /** Reports a comment (report_comment): its id and the id of the post it belongs to. */
  public void reportComment(String parentId, String id, ProfileCallback profileCallback) {
    // Sends the same two fields as deleteComment, only to report_comment.
    RequestParams params = endpoints.findEndpoint("report_comment");
    RequestBuilder builder = requestFactory.newBuilder(params);
    builder.fields.put("parent_id", String.valueOf(parentId));
    builder.fields.put("id", String.valueOf(id));
    EmptyCallback emptyCallback = new EmptyCallback(profileCallback);
    enqueueRequest("report_comment", builder);
    requestFactory.execute(builder, emptyCallback);
  }

  /** Deletes one of the user's posts (delete_post). */
  public void deletePost(String id, ProfileCallback profileCallback) {
    // Sends only the id, which is "null" when null. EmptyCallback wraps profileCallback.
    RequestParams params = endpoints.findEndpoint("delete_post");
    RequestBuilder builder = requestFactory.newBuilder(params);
    builder.fields.put("id", String.valueOf(id));
    EmptyCallback emptyCallback = new EmptyCallback(profileCallback);
    enqueueRequest("delete_post", builder);
    requestFactory.execute(builder, emptyCallback);
  }

  /** Reports a post (report_post). */
  public void reportPost(String id, ProfileCallback profileCallback) {
    // Sends only the id to report_post, with the same EmptyCallback wrapping as deletePost.
    RequestParams params = endpoints.findEndpoint("report_post");
    RequestBuilder builder = requestFactory.newBuilder(params);
    builder.fields.put("id", String.valueOf(id));
    EmptyCallback emptyCallback = new EmptyCallback(profileCallback);
    enqueueRequest("report_post", builder);
    requestFactory.execute(builder, emptyCallback);
  }
}
