/*
 * A type with no members, passed to ParserFactory.wrapRequest.
 */
package playlists;

public class MediaPlaylist {
}
