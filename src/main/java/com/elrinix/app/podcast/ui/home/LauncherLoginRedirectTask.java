/*
 * Runnable that, when run, calls openPreLogin on the LauncherActivity it was given.
 */
package com.elrinix.app.podcast.ui.home;

class LauncherLoginRedirectTask implements Runnable {
        final LauncherActivity launcher;

        LauncherLoginRedirectTask(LauncherActivity launcher) {
            this.launcher = launcher;
        }

        @Override
        public void run() {
            launcher.openPreLogin();
        }
    }
