/*
 * wrapRequest takes both playlists, while createWrappedRequest takes none.
 */
package playlists;

/**
 * Gives the parsers of playlists.
 */
public interface ParserFactory {

    media.Parser wrapRequest(MasterPlaylist masterPlaylist, MediaPlaylist mediaPlaylist);

    media.Parser createWrappedRequest();
}
