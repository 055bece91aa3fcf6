/*
 * Public-field holder for one playlist song; boxed Longs allow null values.
 */
package com.cyvera.radio.service.model.json;

@SuppressWarnings({"WeakerAccess", "unused"})
public final
class JsonPlaylistSong {
    public Long uid;

    public String title;

    public String artist;

    public Long time;

    public String img;
}
