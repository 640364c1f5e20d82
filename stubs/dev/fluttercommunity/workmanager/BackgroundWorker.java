// Stand-in for the work plugin's worker, which runs the Dart task in the background.
package dev.fluttercommunity.workmanager;

/**
 * Extends nothing here, unlike the plugin's ListenableWorker.
 */
public class BackgroundWorker {
}
