/*
 * Source that hands back its data as a Bundle when MessageCenter asks for it by id.
 */
package com.lanlavel.dpsmart.interfaces;

import android.os.Bundle;

public interface Observable {
    Bundle passBackData();
}
