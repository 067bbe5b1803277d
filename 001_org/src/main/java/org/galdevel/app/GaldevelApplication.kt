package org.galdevel.app

import android.app.Application

/** The app's Application, named in AndroidManifest.xml. */
class GaldevelApplication : Application()
