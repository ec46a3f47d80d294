/*
 * Dagger module that builds two singletons from the ISApplication: a Nux-qualified
 * ISSharedPreferences over the "nux_prefs" file and the Room database. complete = false lets it
 * rely on an ISApplication binding it does not declare itself.
 */
package com.instacart.instashopper.v2.data

import com.instacart.instashopper.v2.ISAppModule
import com.instacart.instashopper.v2.ISApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(
    complete = false,
    library = true,
    includes = arrayOf(ISAppModule::class)
)
class ISDataModule {

    // providers

    @Provides @Singleton @Nux
    fun provideSharedPreferences(app: ISApplication) : ISSharedPreferences {
        return ISSharedPreferences(app, "nux_prefs");
    }

    @Provides @Singleton
    fun provideRoomDatabase(app: ISApplication): ISRoomDatabase {
        // createSqliteDatabase returns an unbuilt builder, and build() takes it with no further
        // options.
        return createSqliteDatabase(app).build();
    }
}
