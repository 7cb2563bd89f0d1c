/*
 * Runtime-retained javax.inject scope annotation, so scoped bindings resolve to one instance per
 * component.
 */
package vn.vallatec.taxi.driver.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceScope {
}
