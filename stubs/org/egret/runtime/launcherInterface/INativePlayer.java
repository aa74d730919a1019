// Stand-in for the Egret runtime's player interface (an engine no registry serves): the nested handler type only.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
