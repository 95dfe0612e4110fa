/*
 * Injects GlideUtils into an ImageViewActivity: injectMembers takes one value from the provider
 * and assigns it to the package-visible field through injectGlideUtils.
 */
package com.ixnolio.uims.activities;

import com.ixnolio.uims.utils.GlideUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageViewActivity_MembersInjector implements MembersInjector<ImageViewActivity> {
  private final Provider<GlideUtils> glideUtilsProvider;

  public ImageViewActivity_MembersInjector(Provider<GlideUtils> glideUtilsProvider) {
    this.glideUtilsProvider = glideUtilsProvider;
  }

  public static MembersInjector<ImageViewActivity> create(Provider<GlideUtils> glideUtilsProvider) {
    return new ImageViewActivity_MembersInjector(glideUtilsProvider);
  }

  @Override
  public void injectMembers(ImageViewActivity instance) {
    // The provider is asked again on every injection call.
    injectGlideUtils(instance, glideUtilsProvider.get());
  }

  public static void injectGlideUtils(ImageViewActivity instance, GlideUtils glideUtils) {
    instance.glideUtils = glideUtils;
  }
}
