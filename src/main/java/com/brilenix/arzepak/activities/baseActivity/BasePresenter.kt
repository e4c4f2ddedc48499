/*
 * Empty abstract base that activity presenters can extend; it declares no members.
 */
package com.brilenix.arzepak.activities.baseActivity

open abstract class BasePresenter {
}
