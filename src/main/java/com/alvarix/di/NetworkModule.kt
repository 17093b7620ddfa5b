/*
 * Supplies the app-wide network and storage singletons to Hilt. ApiService comes from a Gson
 * Retrofit whose OkHttpClient sends the session headers saved in MyPreferences and saves the
 * tokens each response returns. Context, AppDatabase and MyPreferences come from the application
 * context.
 */
package com.alvarix.di

import android.content.Context
import com.alvarix.base.MyApp
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.local.database.AppDatabase
import com.alvarix.network.ApiService
import com.alvarix.utils.MyPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The system property that holds the server's base URL (ending in "/"); tests and the start
     * command set it to the backend stand-in. Unset, the app talks to a server on this machine.
     */
    const val BASE_URL_PROPERTY = "alvarix.baseUrl"
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    /**
     * Rebinds the application context as plain Context, so provideDatabase and providePreference
     * can take it without a qualifier.
     */
    @Provides
    @Singleton
    fun provideContext(@ApplicationContext context: Context): Context = context

    /**
     * Sends the saved session headers with every request and keeps the ones a response brings.
     */
    @Provides
    @Singleton
    fun provideHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val preferences = MyApp.ourInstance.myPreferences
            val request = chain.request().newBuilder()
            // header() replaces any header of the same name that is already on the request.
            preferences.getHeaderTokens().forEach { (name, value) -> request.header(name, value) }
            val response = chain.proceed(request.build())
            // Tokens are saved only when the response carries x-token; x-refresh-token is passed
            // along even when it is absent, as null.
            response.header("x-token")?.let {
                preferences.saveHeaderTokens(it, response.header("x-refresh-token"))
            }
            response
        }
        .build()

    @Provides
    @Singleton
    fun provideConverterFactory(): GsonConverterFactory = GsonConverterFactory.create()

    /**
     * The base URL property is read only once, when this singleton is built. Retrofit rejects a
     * base URL that does not end in "/".
     */
    @Provides
    @Singleton
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory
    ): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(gsonConverterFactory)
        .build()

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    @Provides
    @Singleton
    fun provideDatabase(context: Context): AppDatabase = AppDatabase.getDatabase(context)

    @Provides
    @Singleton
    fun providePreference(context: Context): MyPreferences = MyPreferences(context)

    /**
     * Calls the provider functions directly, so this repo's ApiService runs on its own
     * OkHttpClient and Retrofit, separate from the injected singletons but with the same
     * interceptor and base URL.
     */
    @Provides
    @Singleton
    fun provideUserManagementRepo(): UserManagementRepo = UserManagementRepo(
        provideApiService(provideRetrofit(provideHttpClient(), provideConverterFactory()))
    )
}
