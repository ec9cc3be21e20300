/*
 * Runnable that, when run, calls openChannels on the LauncherActivity it was given.
 */
package com.elrinix.app.podcast.ui.home;

class LauncherMainRedirectTask implements Runnable {
        final LauncherActivity launcher;

        LauncherMainRedirectTask(LauncherActivity launcher) {
            this.launcher = launcher;
        }

        @Override
        public void run() {
            launcher.openChannels();
        }
    }
