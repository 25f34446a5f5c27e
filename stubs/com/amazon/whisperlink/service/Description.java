// Stand-in for WhisperLink's Description Thrift struct (SDK not rebuilt): what a service is and who may reach it.
package com.amazon.whisperlink.service;

public class Description {
    public String sid;
    public int accessLevel;
    public int security;
    public int flags;
    public short version;
    public short minSupportedVersion;

    public String getSid() {
        return sid;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public void setMinSupportedVersion(short minSupportedVersion) {
        this.minSupportedVersion = minSupportedVersion;
    }

    @Override
    public String toString() {
        return "Description(sid:" + sid + ", accessLevel:" + accessLevel + ", security:" + security
                + ", flags:" + flags + ", version:" + version + ", minSupportedVersion:" + minSupportedVersion + ")";
    }
}
