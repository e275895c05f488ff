package spay.sdk.core
