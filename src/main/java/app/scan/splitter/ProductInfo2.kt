package app.scan.splitter

/** A product that can be bought, as the scan screen's state lists them. Nothing reads its members yet. */
class ProductInfo2
