/*
 * Observer contract: update receives the Bundle that MessageCenter sends to its registered id.
 */
package com.lanlavel.dpsmart.lib;

import android.os.Bundle;

public interface Observer {
    void update(Bundle bundle);
}
