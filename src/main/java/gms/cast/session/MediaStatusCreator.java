package gms.cast.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;

import gms.cast.util.CommonUtils;

import java.util.ArrayList;

public final class MediaStatusCreator implements Parcelable.Creator
  {
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
      int dataSize = CommonUtils.validateObjectHeader(parcel);

      long streamPosition = 0L;
      MediaInfo mediaInfo = null;
      long[] activeTrackIds = (long[]) null;
      String customData = null;
      ArrayList<QueueItem> queueItems = null;
      MediaQueueData queueData = null;
      MediaStatusExtras extras = null;
      QueueInfo queueInfo = null;
      MediaCommands commands = null;
      double playbackRate = 0.0D;
      double volume = 0.0D;
      long liveSeekableStart = 0L;
      long liveSeekableEnd = 0L;
      int playerState = 0;
      int idleReason = 0;
      int currentItemId = 0;
      int loadingItemId = 0;
      int queueRepeatMode = 0;
      int currentItemIndex = 0;
      boolean muted = false;
      boolean autoplay = false;

      while (parcel.dataPosition() < dataSize)
      {
        int header = parcel.readInt();

        switch ((char) header)
        {
          case '\2':
          {
            mediaInfo = CommonUtils.createParcelable(parcel, header, MediaInfo.CREATOR);

            continue;
          }
          case '\3':
          {
            streamPosition = CommonUtils.readLong(parcel, header);

            continue;
          }
          case '\4':
          {
            playerState = CommonUtils.readInt(parcel, header);

            continue;
          }
          case '\5':
          {
            playbackRate = CommonUtils.readDouble(parcel, header);

            continue;
          }
          case '\6':
          {
            idleReason = CommonUtils.readInt(parcel, header);

            continue;
          }
          case '\7':
          {
            currentItemId = CommonUtils.readInt(parcel, header);

            continue;
          }
          case '\b':
          {
            liveSeekableStart = CommonUtils.readLong(parcel, header);

            continue;
          }
          case '\t':
          {
            liveSeekableEnd = CommonUtils.readLong(parcel, header);

            continue;
          }
          case '\n':
          {
            volume = CommonUtils.readDouble(parcel, header);

            continue;
          }
          case '\u000b':
          {
            muted = CommonUtils.readBoolean(parcel, header);

            continue;
          }
          case '\f':
          {
            activeTrackIds = CommonUtils.createLongArray(parcel, header);

            continue;
          }
          case '\r':
          {
            queueRepeatMode = CommonUtils.readInt(parcel, header);

            continue;
          }
          case '\u000e':
          {
            currentItemIndex = CommonUtils.readInt(parcel, header);

            continue;
          }
          case '\u000f':
          {
            customData = CommonUtils.createString(parcel, header);

            continue;
          }
          case '\u0010':
          {
            loadingItemId = CommonUtils.readInt(parcel, header);

            continue;
          }
          case '\u0011':
          {
            queueItems = CommonUtils.createTypedList(parcel, header, QueueItem.CREATOR);

            continue;
          }
          case '\u0012':
          {
            autoplay = CommonUtils.readBoolean(parcel, header);

            continue;
          }
          case '\u0013':
          {
            queueData = CommonUtils.createParcelable(parcel, header, MediaQueueData.CREATOR);

            continue;
          }
          case '\u0014':
          {
            extras = CommonUtils.createParcelable(parcel, header, MediaStatusExtras.CREATOR);

            continue;
          }
          case '\u0015':
          {
            queueInfo = CommonUtils.createParcelable(parcel, header, QueueInfo.CREATOR);

            continue;
          }
          case '\u0016':
          {
            commands = CommonUtils.createParcelable(parcel, header, MediaCommands.CREATOR);

            continue;
          }
          default:

            CommonUtils.skipField(parcel, header);
        }
      }

      CommonUtils.ensureAtEnd(parcel, dataSize);
      return new MediaStatus(mediaInfo, streamPosition, playerState, playbackRate, idleReason, currentItemId, liveSeekableStart,
              liveSeekableEnd, volume, muted, activeTrackIds, queueRepeatMode, currentItemIndex, customData, loadingItemId,
              queueItems, autoplay, queueData, extras, queueInfo, commands);
    }

    @Override
    public final Object[] newArray(int size)
    {
      return new MediaStatus[size];
    }
  }
