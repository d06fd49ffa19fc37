// Stand-in for the story SDK's cart item (the code only passes it on).
package com.fentavio.storyly.data.managers.product

class STRCartItem
