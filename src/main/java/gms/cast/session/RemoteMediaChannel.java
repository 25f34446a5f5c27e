/*
 * Parses JSON messages from a cast receiver, keeps the latest media status in a shared
 * CastSessionState, and settles pending requests tracked there. The constructor links the session
 * back to this channel through a callback holder and gives it a ChannelRelay, so the session can
 * reach this object's metadata listener. onMessageReceived dispatches on each message's "type"
 * field: status messages rebuild or merge the stored MediaStatus and fire change callbacks, reply
 * and error messages complete the matching request tracker or notify every SessionListener, and
 * malformed JSON is logged and dropped. The two getters read the stored status while holding lock.
 */
package gms.cast.session;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;

import gms.cast.common.api.ApiClient;
import gms.cast.common.api.PendingResult;
import gms.cast.common.api.Result;
import gms.cast.session.internal.CastLogger;
import gms.cast.session.internal.CastSessionState;
import gms.cast.session.internal.ItemIdUtils;
import gms.cast.session.internal.SessionListener;
import gms.cast.util.CommonUtils;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Media channel that keeps the receiver's media status up to date from incoming cast messages
 * and forwards the updates to the registered listeners.
 */
@Deprecated
@SuppressLint("MissingRemoteException")
public class RemoteMediaChannel implements CastApi.MessageReceiver
{
    @Deprecated
    public interface MetadataListener
    {
        public void onMetadataUpdated();
    }

    @Deprecated
    public interface StatusListener
    {
        public void onStatusUpdated();
    }

    @Deprecated
    public interface MediaChannelResult extends Result
    {}

    static
    {
        // Reads the session state's tag so that its class is initialised first.
        String tag = CastSessionState.TAG;
    }

    /**
     * Relay built in the constructor around this channel and also stored on the session, so both
     * objects share the same instance.
     */
    public final ChannelRelay channel;

    public StatusListener statusListener;

    /**
     * Not called here directly; onMessageReceived reaches it through session.callbackHolder.owner,
     * which the constructor sets to this channel.
     */
    public MetadataListener metadataListener;

    /**
     * Monitor taken by the getters before reading the session's media status.
     */
    public final Object lock = new Object();

    /**
     * Holds every piece of mutable state this channel works on: the current status, its timestamp,
     * the request trackers, the listeners and the logger.
     */
    public final CastSessionState session = new CastSessionState(null);

    /**
     * The callback holder must be attached before any message arrives, because onMessageReceived
     * uses it to reach this channel's listeners.
     */
    public RemoteMediaChannel()
    {
        session.callbackHolder = new gms.cast.session.SessionCallbackHolder(this);

        channel = new ChannelRelay(this);

        session.channel = channel;

        if (channel != null)
            return;

        // On this path every registered listener gets failure code 2002 with no payload while the
        // listener collection's monitor is held, and the session state is then cleared.
        synchronized (session.listeners)
        {
            for (SessionListener listener : session.listeners)
                listener.notifyFailure(2002, null);
        }

        session.clear();
    }

    public MediaInfo getMediaInfo()
    {
        synchronized (lock)
        {
            return session.getMediaInfo();
        }
    }

    public MediaStatus getMediaStatus()
    {
        synchronized (lock)
        {
            return session.mediaStatus;
        }
    }

    /**
     * Requests an updated media status.
     *
     * @param apiClient API client
     */
    public PendingResult<MediaChannelResult> fetchStatus(final ApiClient apiClient)
    {

        // The request object keeps a reference to this channel and the client; the client decides
        // when it runs, and the returned PendingResult carries its outcome.
        return apiClient.execute(new FetchStatusRequest(this, apiClient));
    }

    /**
     * Any JSONException raised while reading fields, in any branch, is caught at the end, logged
     * with the raw message, and the message is otherwise ignored; message types not listed below
     * fall to the default branch and are dropped silently.
     */
    @Override
    public void onMessageReceived(CastDevice castdevice, String channel, String message)
    {
        final CastSessionState entity = session;

        entity.logger.format("message received: %s", message);

        JSONObject message_jsonobject;
        String message_type;
        long message_number;
        try
        {
            message_jsonobject = new JSONObject(message);

            message_type = message_jsonobject.getString("type");
            // A message without "requestId" is handled with -1, which is then what the trackers
            // and listeners receive as the request number.
            message_number = message_jsonobject.optLong("requestId", -1L);

            // Switching on the type's hash code, each case still confirms the exact string with
            // equals, since distinct strings can share a hash code; a mismatch breaks out without
            // doing anything.
            switch (message_type.hashCode())
            {
                case -1830647528:
                    if (!message_type.equals("LOAD_CANCELLED"))
                        break;
                    // A cancelled load completes the pending load request with code 2101 and the
                    // error parsed from the message.
                    entity.loadRequests.complete(message_number, 2101, entity.parseError(message_jsonobject));
                    break;

                case 823510221:
                    if (!message_type.equals("MEDIA_STATUS"))
                        break;
                    JSONArray message_jsonarray = message_jsonobject.getJSONArray("status");

                    // Only the first entry of the "status" array is used; an empty array means the
                    // receiver has no media session, handled in the else branch.
                    if (message_jsonarray.length() > 0)
                    {
                        int message_type_intminus1;

                        JSONObject message_jsonobject_index0 = message_jsonarray.getJSONObject(0);
                        // bool1 is true when this message answers the pending load request; bool2
                        // is true when a media or queue request is still in flight and this
                        // message is not its reply, and it is passed to updateFrom as flag 1
                        // instead of 0.
                        boolean bool1 = entity.loadRequests.matches(message_number);
                        boolean bool2 = entity.mediaRequests.isActive() && !entity.mediaRequests.matches(message_number) || entity.queueRequests.isActive() && !entity.queueRequests.matches(message_number);

                        // A reply to a load, or the first status ever seen, replaces the stored
                        // status with a blank one filled from the JSON instead of merging into the
                        // old one. Its mask is set to 127 (0x7F), so bits 0x01 through 0x40 all
                        // count as changed and 0x80 does not: both status-change branches fire,
                        // the metadata listener is called, and the timestamp is refreshed.
                        if (bool1 || entity.mediaStatus == null)
                        {
                            MediaStatus freshStatus = new MediaStatus(null, 0L, 0, 0.0D, 0, 0, 0L, 0L, 0.0D, false, null, 0, 0, null, 0, null, false, null, null, null, null);
                            freshStatus.updateFrom(message_jsonobject_index0, 0);
                            entity.mediaStatus = freshStatus;
                            entity.statusTimestamp = SystemClock.elapsedRealtime();
                            message_type_intminus1 = 127;
                        }
                        else
                        {
                            // Otherwise the existing status is updated in place and updateFrom
                            // returns a bit mask of which parts changed, which drives the branches
                            // below.
                            message_type_intminus1 = entity.mediaStatus.updateFrom(message_jsonobject_index0, bool2 ? '\1' : '\0');
                        }

                        // Bits 0x01 and 0x02 each trigger their own notification, so a mask with
                        // both set notifies listeners twice; each branch that notifies first
                        // refreshes statusTimestamp.
                        if ((message_type_intminus1 & 1) != 0)
                        {
                            entity.statusTimestamp = SystemClock.elapsedRealtime();
                            entity.notifyStatusChanged();
                        }

                        if ((message_type_intminus1 & 0x2) != 0)
                        {
                            entity.statusTimestamp = SystemClock.elapsedRealtime();
                            entity.notifyStatusChanged();
                        }

                        if ((message_type_intminus1 & 0x80) != 0)
                        {
                            entity.statusTimestamp = SystemClock.elapsedRealtime();
                        }

                        // Bit 0x04 reaches the metadata listener only if a callback holder exists
                        // and a listener has been registered on the owning channel.
                        if ((message_type_intminus1 & 0x4) != 0 && entity.callbackHolder != null && entity.callbackHolder.owner.metadataListener != null)
                        {
                            entity.callbackHolder.owner.metadataListener.onMetadataUpdated();
                        }
                        if ((message_type_intminus1 & 0x8) != 0 && entity.callbackHolder != null)
                        {
                            entity.callbackHolder.owner.getClass();
                        }
                        if ((message_type_intminus1 & 0x10) != 0 && entity.callbackHolder != null)
                        {
                            entity.callbackHolder.owner.getClass();
                        }
                        if ((message_type_intminus1 & 0x20) != 0)
                        {
                            entity.statusTimestamp = SystemClock.elapsedRealtime();
                        }

                        if ((message_type_intminus1 & 0x40) != 0)
                        {
                            entity.statusTimestamp = SystemClock.elapsedRealtime();
                            entity.notifyStatusChanged();
                        }
                    }
                    else
                    {
                        // With no status entry the stored status is dropped, status listeners are
                        // notified, and the metadata listener is called regardless of any mask.
                        entity.mediaStatus = null;
                        entity.notifyStatusChanged();

                        if (entity.callbackHolder != null && entity.callbackHolder.owner.metadataListener != null)
                        {
                            entity.callbackHolder.owner.metadataListener.onMetadataUpdated();
                        }

                        if (entity.callbackHolder != null)
                        {
                            entity.callbackHolder.owner.getClass();
                        }

                        if (entity.callbackHolder != null)
                        {
                            entity.callbackHolder.owner.getClass();
                        }

                    }

                    // Every listener is given result code 0 for this request number, whether the
                    // status array was empty or not.
                    for (SessionListener listener : entity.listeners)
                    {
                        listener.notifyResult(message_number, 0, null);
                    }
                    break;

                case 154411710:
                    if (message_type.equals("QUEUE_CHANGE"))
                    {
                        int change_index = -1;

                        // The pending queue-change request is completed with code 0 before the
                        // message body is validated or read.
                        entity.queueChangeRequests.complete(message_number, 0, null);

                        entity.validateMessage(message_jsonobject, "QUEUE_CHANGE");
                        if (entity.callbackHolder != null)
                        {
                            String message_jsonobject_changeType = message_jsonobject.getString("changeType");
                            int[] message_jsonobject_itemIds = entity.toIntArray(message_jsonobject.getJSONArray("itemIds"));
                            message_jsonobject.optInt("insertBefore", 0);

                            if (message_jsonobject_itemIds != null)
                            {
                                // Unrecognised change types leave change_index at -1, which
                                // reaches the default branch below and returns from the whole
                                // method.
                                switch (message_jsonobject_changeType.hashCode())
                                {
                                    case -2130463047:
                                        if (message_jsonobject_changeType.equals("INSERT"))
                                            change_index = 0;
                                        break;
                                    case -1785516855:
                                        if (message_jsonobject_changeType.equals("UPDATE"))
                                            change_index = 3;
                                        break;
                                    case 1122976047:
                                        if (message_jsonobject_changeType.equals("ITEMS_CHANGE"))
                                            change_index = 1;
                                        break;
                                    case -1881281404:
                                        if (message_jsonobject_changeType.equals("REMOVE"))
                                            change_index = 2;
                                        break;
                                }
                                switch (change_index)
                                {
                                    case 0:
                                        Objects.requireNonNull(entity.callbackHolder);
                                        break;
                                    case 1:
                                        Objects.requireNonNull(entity.callbackHolder);
                                        break;
                                    case 2:
                                        Objects.requireNonNull(entity.callbackHolder);
                                        break;
                                    case 3:
                                        // An UPDATE change reads "itemIds" again and requires it
                                        // to be present, and optionally also reads
                                        // "reorderItemIds"; a missing "itemIds" array throws
                                        // JSONException and ends in the catch block.
                                        message_jsonobject_itemIds = entity.toIntArray(message_jsonobject.getJSONArray("itemIds"));
                                        CommonUtils.checkNotNull(message_jsonobject_itemIds, "A list of item IDs is expected in a QUEUE UPDATE message.");
                                        JSONArray message_jsonobject_reorderItemIds = message_jsonobject.optJSONArray("reorderItemIds");
                                        if (message_jsonobject_reorderItemIds != null)
                                        {
                                            ItemIdUtils.toList(message_jsonobject_itemIds);
                                            message_jsonobject.optInt("insertBefore", 0);
                                            int[] message_jsonobject_reorderItemIds_int = entity.toIntArray(message_jsonobject_reorderItemIds);
                                            Objects.requireNonNull(message_jsonobject_reorderItemIds_int, "null reference");
                                            ItemIdUtils.toList(message_jsonobject_reorderItemIds_int);
                                            Objects.requireNonNull(entity.callbackHolder);
                                            break;
                                        }
                                        Objects.requireNonNull(entity.callbackHolder);
                                        break;
                                    default:
                                        return;
                                }
                            }
                        }
                    }
                    break;

                case 431600379:
                {
                    if (!message_type.equals("INVALID_PLAYER_STATE"))
                        break;
                    CastLogger player_logger = entity.logger;
                    // Besides the warning, every listener receives code 2100 for the request
                    // number together with the error parsed from the message.
                    Log.w(player_logger.tag, player_logger.formatMessage("received unexpected error: Invalid Player State.", new Object[0]));
                    for (SessionListener listener : entity.listeners)
                    {
                        listener.notifyResult(message_number, 2100, entity.parseError(message_jsonobject));
                    }
                    break;
                }

                case -262628938:
                    if (!message_type.equals("LOAD_FAILED"))
                        break;
                    // A failed load completes the pending load request with code 2100, unlike a
                    // cancelled load, which uses 2101.
                    entity.loadRequests.complete(message_number, 2100, entity.parseError(message_jsonobject));
                    break;

                case -1125000185:
                {
                    if (!message_type.equals("INVALID_REQUEST"))
                        break;
                    CastLogger request_logger = entity.logger;
                    // Besides the warning, every listener receives code 2001 for the request
                    // number together with the parsed error.
                    Log.w(request_logger.tag, request_logger.formatMessage("received unexpected error: Invalid Request.", new Object[0]));
                    for (SessionListener listener : entity.listeners)
                    {
                        listener.notifyResult(message_number, 2001, entity.parseError(message_jsonobject));
                    }
                    break;
                }

                case 66247144:
                    if (!message_type.equals("ERROR"))
                        break;
                    // A generic error is reported to every listener with code 2100, the same code
                    // used for an invalid player state.
                    for (SessionListener listener : entity.listeners)
                    {
                        listener.notifyResult(message_number, 2100, entity.parseError(message_jsonobject));
                    }
                    if (entity.callbackHolder != null)
                    {
                        MediaError.zzd(message_jsonobject);
                        Objects.requireNonNull(entity.callbackHolder);
                    }
                    break;

                case 2107149050:
                    if (!message_type.equals("QUEUE_ITEM_IDS"))
                        break;
                    // The tracker is completed before validation; the callback step below runs
                    // only if "itemIds" converts to a non-null array.
                    entity.itemIdsRequests.complete(message_number, 0, null);
                    entity.validateMessage(message_jsonobject, "QUEUE_ITEM_IDS");
                    if (entity.callbackHolder != null && entity.toIntArray(message_jsonobject.getJSONArray("itemIds")) != null)
                    {
                        Objects.requireNonNull(entity.callbackHolder);
                    }
                    break;

                case -1790231854:
                    if (!message_type.equals("QUEUE_ITEMS"))
                        break;
                    entity.queueItemsRequests.complete(message_number, 0, null);
                    entity.validateMessage(message_jsonobject, "QUEUE_ITEMS");
                    if (entity.callbackHolder != null)
                    {
                        JSONArray items_jsonarray = message_jsonobject.getJSONArray("items");
                        // Each item is built from its JSON and checked before being stored.
                        // startTime may be NaN but not negative, so NaN passes and -1.0 throws;
                        // preloadTime must be neither NaN nor negative. An
                        // IllegalArgumentException thrown here is not a JSONException, so it is
                        // not caught below and leaves onMessageReceived.
                        QueueItem[] queue_items = new QueueItem[items_jsonarray.length()];
                        for (int index = 0; index < items_jsonarray.length(); index++)
                        {
                            JSONObject item_jsonobject = items_jsonarray.getJSONObject(index);
                            QueueItem queue_item = new QueueItem(item_jsonobject);
                            if (queue_item.media == null)
                            {
                                throw new IllegalArgumentException("media cannot be null.");
                            }
                            if (!Double.isNaN(queue_item.startTime) && queue_item.startTime < 0.0)
                            {
                                throw new IllegalArgumentException("startTime cannot be negative or NaN.");
                            }
                            if (Double.isNaN(queue_item.playbackDuration))
                            {
                                throw new IllegalArgumentException("playbackDuration cannot be NaN.");
                            }
                            if (Double.isNaN(queue_item.preloadTime) || queue_item.preloadTime < 0.0)
                            {
                                throw new IllegalArgumentException("preloadTime cannot be negative or Nan.");
                            }
                            queue_items[index] = queue_item;
                        }
                        Objects.requireNonNull(entity.callbackHolder);
                    }
                    break;

                case -61993624:
                    if (!message_type.equals("SESSION_STATE"))
                        break;
                    // A session-state reply only completes its tracker with code 0; its contents
                    // are not read.
                    entity.sessionStateRequests.complete(message_number, 0, null);
                    break;

                default:
                    return;
            }

        }
        catch (JSONException e)
        {
            CastLogger e_logger = entity.logger;

            String errorMessage = e.getMessage();

            // The JSON parser's own message is logged together with the full raw message text.
            Log.w(e_logger.tag, e_logger.formatMessage("Message is malformed (%s); ignoring: %s", new Object[] {errorMessage, message}));

            return;
        }
    }
}
