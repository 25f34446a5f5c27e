/*
 * Holds one string value for each user event type (post, comment, repost, reaction and share
 * post). Each is bound from its plist key and returned unchanged, or null when the key is absent.
 */
package app.config;

import app.config.reflect.PlistField;

public final class UserEventValues extends BaseModel {

	@PlistField("post") private String post;
	@PlistField("comment") private String comment;
	@PlistField("repost") private String repost;
	@PlistField("reaction") private String reaction;
	@PlistField("share_post") private String sharePost;

	public String getComment() {
		return comment;
	}

	public String getPost() {
		return post;
	}

	public String getReaction() {
		return reaction;
	}

	public String getRepost() {
		return repost;
	}

	public String getSharePost() {
		return sharePost;
	}
}
